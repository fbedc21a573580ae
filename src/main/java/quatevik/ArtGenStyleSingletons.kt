/*
 * Keeps the style sheet's drag handle as one shared composable lambda, drawn at a fixed 36 by 4 dp
 * in the theme's handle colour.
 */
package quatevik

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme3.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
internal object ArtGenStyleSingletons {
    val iconLambda: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            width = 36.dp,
            height = 4.dp,
            color = ThemeColors.dragHandleColor
        )
    }
}
