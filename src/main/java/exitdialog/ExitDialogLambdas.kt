/*
 * Holds the contents of the exit dialog's two button cards as stored lambdas, so every call site
 * passes the same instances. Each one fills its card and centers a localized label in the shared
 * label style.
 */
package exitdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.res.stringResource
import app.draw.shadow.ReverseGradientDraw
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

internal object ExitDialogLambdas {
    /**
     * Fills the card with a solid theme background behind the localized no label.
     */
    val noButtonLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.colorSlot75),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.no),
                style = AppTypography.labelLargeVariant,
            )
        }
    }
    /**
     * Paints its background through the cached draw ReverseGradientDraw, which is rebuilt only
     * when size or read state changes.
     */
    val yesButtonLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithCache(ReverseGradientDraw),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.yes),
                style = AppTypography.labelLargeVariant,
            )
        }
    }
}
