/*
 * Holds composable lambdas in object properties, so each is built once and then shared. They are
 * an account title, a back-arrow icon, and a SettingsScreen built with isPremium false, status 3
 * and eight no-op callbacks.
 */
package app.chat.ui4

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.presentation.settings.SharedState
import app.theme3.AppTypography
import app.theme3.ThemeColors

object ComposableSingletons {
    /**
     * The text is kept to one line with an ellipsis, so a long localized label never wraps.
     */
    val accountLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(com.open.smart.ai.chatbot.R.string.account),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.displaySmall,
        )
    }
    /**
     * A null contentDescription makes accessibility services treat the arrow as decorative.
     */
    val backArrowLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.open.smart.ai.chatbot.R.drawable.ic_white_arrow_left),
            contentDescription = null,
            tint = ThemeColors.colorSlot32,
        )
    }

    // Screen content with placeholder state and no-op callbacks
    private val chatScreenLambda: @Composable () -> Unit = {
        SettingsScreen(
            false,
            3,
            SharedState(isPremium = false),
            EmptyActionA,
            EmptyActionB,
            EmptyActionC,
            EmptyActionD,
            EmptyActionE,
            EmptyActionF,
            EmptyActionG,
            EmptyActionH,
        )
    }
}
