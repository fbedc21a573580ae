/*
 * Navigates back by popping the controller's back stack on each call.
 */
package assistant

import androidx.navigation.NavController

internal class ControllerResetAction(private val controller: NavController) : () -> Unit {
    override fun invoke() {
        controller.popBackStack()
    }
}
