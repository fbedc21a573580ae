/*
 * Holds reusable composable lambdas for the history screen: the title text, the back and more
 * icons, and the Done label. Because they are object properties, callers receive the same lambda
 * instances each time, as DeleteDialogContent does with backIconComposable and doneTextComposable.
 */
package app.chat.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object HistoryScreenComposables {

    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.history_area_title),
            style = AppTypography.displayMedium
        )
    }

    /**
     * contentDescription is null, so accessibility services get no label from the icon itself.
     */
    val backIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_white_arrow_left),
            contentDescription = null,
            tint = ThemeColors.colorSlot32
        )
    }

    /**
     * Declared with a RowScope receiver because TextButton's content slot takes a RowScope lambda,
     * unlike the plain lambdas beside it.
     */
    val doneTextComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.done_button_text),
            style = AppTypography.displaySmallEmphasized
        )
    }

    val moreIconComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_more_new),
            contentDescription = null,
            tint = ThemeColors.colorSlot32
        )
    }
}
