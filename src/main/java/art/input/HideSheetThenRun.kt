/*
 * Clears focus without force and then runs onDismissed, so focus is released before the callback
 * acts.
 */
package art.input

import androidx.compose.ui.focus.FocusManager

internal class HideSheetThenRun(

        private val sheetState: FocusManager,

        private val onDismissed: () -> Unit,

        ) : () -> Unit {

    override operator fun invoke() {

        sheetState.clearFocus(false)

        onDismissed()

    }

}
