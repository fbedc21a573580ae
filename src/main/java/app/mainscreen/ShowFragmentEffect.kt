/*
 * Effect that acts only when a remote highlighted IAP is set, showing DiscountDialogFragment2 for
 * it and the remote notification id if the new main UI is active, then calling onDone.
 */
package app.mainscreen

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.presentation.settings.SharedState
import app.feedback.ui.DiscountDialogFragment2

internal class ShowFragmentEffect(val uiState: SharedState, val context: Context, val onDone: () -> Unit){
    operator fun invoke() {
        // With an empty remoteHighlightedIap nothing runs, not even onDone.
        if (uiState.remoteHighlightedIap.isNotEmpty()) {
            if (uiState.isNewMainUiActivated) {
                val unsetValue = DiscountDialogFragment2.UNSET_VALUE
                val notiId = uiState.remoteNotiId
                val dialog = DiscountDialogFragment2.newInstance(uiState.remoteHighlightedIap, notiId)
                // context must be a FragmentActivity; the dialog is added with no tag.
                dialog.show((context as FragmentActivity).supportFragmentManager, null)
            }
            // Runs whenever the IAP is non-empty, even if the new-UI check skipped the dialog.
            onDone()
        }
    }
}
