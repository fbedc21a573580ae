/*
 * Holds reusable composable slots for a bottom sheet: a drag handle tinted with the theme accent,
 * plus full-width cancel and apply button contents that each center a black headline-styled label.
 * The button slots are ColumnScope extensions, so they can only be invoked inside a column.
 * Because they are vals on an object, each lambda is created once and shared by every caller.
 */
package app.ralberex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
object RalbeRexSheetLambdas {

    val topBarIconLambda: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 36.dp, height = 4.dp, color = ThemeColors.accentColor)
    }



    /**
     * Cancel uses a flat theme background colour, while apply gets its look from the
     * buttonBackground modifier.
     */
    val cancelButtonLambda : @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.cancelBackground),
            contentAlignment = Alignment.Center
        ) {
            Row {
                // The label comes from string resources, so it follows the device locale.
                Text(
                    text = stringResource(R.string.cancel),
                    style = AppTypography.headlineMedium.copy(color = Color.Black)
                )
            }
        }

    }

    val applyButtonLambda : @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().buttonBackground(),
            contentAlignment = Alignment.Center
        ) {
            Row {
                Text(
                    text = stringResource(R.string.apply),
                    style = AppTypography.headlineMedium.copy(color = Color.Black)
                )
            }
        }
    }

}
