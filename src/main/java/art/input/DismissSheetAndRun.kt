/*
 * Clears focus without force, then runs onDismiss, so focus is released before the callback acts.
 */
package art.input

import androidx.compose.ui.focus.FocusManager

private class DismissSheetAndRun(

    private val sheetState: FocusManager,

    private val onDismiss: () -> Unit,

) : () -> Unit {

    override operator fun invoke() {

        sheetState.clearFocus(false)

        onDismiss()

    }

}
