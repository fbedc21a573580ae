/*
 * Runs the callback first, then sets showDialog to false, letting AdsDialogEffect proceed.
 */
package assistant

import androidx.compose.runtime.MutableState

internal class ResetAfterDismiss(
    private val callback: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        callback()
        showDialog.value = false
    }
}
