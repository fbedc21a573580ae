/*
 * Reusable composable lambdas for button bodies and result-area content. Copy and share are
 * compact padded rows of an icon and a label. Regenerate and new question fill the available width
 * and center the same icon-label row, on a card background or a plain G1 fill. The divider lambdas
 * render AssistantResultArea with a fixed state and fixed callbacks, and the private ones place
 * those on a full-width white Surface.
 */
package assistant

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.draw.shadow.cardBackground
import app.theme3.AppTypography
import app.theme3.ThemeColors

/**
 * The receiver is ColumnScope so the lambda can be passed where column content is expected, though
 * nothing inside uses the scope.
 */
public val copyButtonContent: @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        // A null content description gives the icon no accessibility text, so the label beside it
        // carries the meaning.
        Icon(painter = painterResource(id = R.drawable.ic_copy_new_2), null, tint = ThemeColors.G16)
        // Every button in this file puts an 8dp gap between icon and label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = R.string.copy_button_text), style = AppTypography.bodyLargeSecondary)
    }
}

/**
 * Same padding and spacing as copyButtonContent; only the icon and string resources differ.
 */
public val shareButtonContent: @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
        Icon(painter = painterResource(id = R.drawable.ic_share_new_2), null, tint = ThemeColors.G16)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = R.string.share_button_text), style = AppTypography.bodyLargeSecondary)
    }
}

/**
 * The Box takes the full width and centers the Row, so the icon and label stay centered however
 * wide the slot is.
 */
public val regenerateButtonContent: @Composable ColumnScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().cardBackground(), contentAlignment = Alignment.Center) {
        Row(modifier = Modifier) {
            Icon(painter = painterResource(id = R.drawable.ic_refresh_new), null, tint = ThemeColors.G16)
            Spacer(modifier = Modifier.width(8.dp))
            // The copy keeps every headlineMedium attribute except the color, which becomes white.
            Text(text = stringResource(id = R.string.regenerate), style = AppTypography.headlineMedium.copy(color = Color.White))
        }
    }
}

/**
 * Same centered layout as regenerateButtonContent, but with a flat G1 background instead of
 * cardBackground and a G15 label.
 */
public val newQuestionButtonContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(ThemeColors.G1),
        contentAlignment = Alignment.Center
    ) {
        Row(modifier = Modifier) {
            Icon(painter = painterResource(id = R.drawable.ic_new_question), null, tint = ThemeColors.G16)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.new_question),
                style = AppTypography.headlineMedium.copy(color = ThemeColors.G15)
            )
        }
    }
}

/**
 * Renders AssistantResultArea for a state that carries a fixed error message, with NoOpAction and
 * NoOpCallback2 as callbacks.
 */
public val dividerContent: @Composable () -> Unit = { AssistantResultArea(AssistantScreenState(error = "An error happened!"), NoOpAction, NoOpCallback2) }

/**
 * The Surface takes dividerContent directly as its content slot and stretches it over a white,
 * full-width backing.
 */
private val dividerOnSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, content = dividerContent)
}

/**
 * Same as dividerContent but with no error and different callbacks.
 */
public val dividerContentAlt: @Composable () -> Unit = { AssistantResultArea(AssistantScreenState(error = null), UnitLambda.instance, NoOpCallback4) }

/**
 * Same white, full-width Surface as dividerOnSurface, wrapped around dividerContentAlt.
 */
private val dividerAltOnSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, content = dividerContentAlt)
}
