package assistant

import androidx.compose.ui.focus.FocusManager

class DismissSheetAction(
    val sheetState: FocusManager
) : () -> Unit {
    override fun invoke() {
        // Clears focus (not forced) on every call; holds no other state.
        sheetState.clearFocus(false)
    }
}
