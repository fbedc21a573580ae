package app.topiclist

import androidx.navigation.NavHostController

/**
 * No-argument function object, so it fits an onClickBack-style parameter.
 */
class NavigateUpAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Each invocation calls navigateUp() once, with no guard against repeated clicks.
        navController.navigateUp()
    }
}
