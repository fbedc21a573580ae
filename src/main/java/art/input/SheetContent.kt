/*
 * Composable content that draws an IconButton with backIconLambda as its content. A click clears
 * focus without force and then runs onDismiss through HideSheetThenRun.
 */
package art.input

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

private class SheetContent(

        private val sheetState: FocusManager,

        private val onDismiss: () -> Unit,

        ) : @Composable () -> Unit {

    @Composable

    override operator fun invoke() {

        IconButton(

                onClick = HideSheetThenRun(sheetState, onDismiss),

                content = backIconLambda,

        )

    }

}
