/*
 * Draws the start-chat button in one of two forms chosen by isEnabled. When enabled, a clickable
 * rounded Box under a stack of colored shadows holds an inset buttonBackground layer with the
 * start_chat label. When disabled, a Material3 Card with enabled = false shows
 * StartChatCardContent, reached through StartChatSingletons.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.draw.shadow.buttonBackground
import app.draw.shadow.shadow
import app.theme3.AppTypography
import app.theme3.ThemeColors
import androidx.compose.foundation.shape.RoundedCornerShape

object StartChatButton {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun render(
        isEnabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The caller's modifier goes on the outermost element in both branches, so outside size
        // and placement apply the same way in either state.
        if (isEnabled) {
            val buttonColor = ThemeColors.primaryButtonColor
            // The shape is applied by clip after the shadows, so the glow spreads outside it, and
            // before clickable, so the ripple follows the rounded corners.
            val shape = RoundedCornerShape(36.dp)
            // Stacked shadows of shrinking radius give the button a soft glow
            Box(
                modifier = modifier
                    .wrapContentSize()
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 71.85.dp)
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 41.06.dp)
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 23.95.dp)
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 11.98.dp)
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 3.72.dp)
                    .shadow(color = buttonColor, cornerRadius = 43.dp, blurRadius = 1.71.dp)
                    .clip(shape)
                    .clickable(onClick = onClick)
                    .background(buttonColor),
            ) {
                // The 6.dp padding leaves a ring of buttonColor around the buttonBackground layer,
                // and the smaller 32.dp corners keep the inner curve inside the outer 36.dp one.
                Box(
                    modifier = Modifier
                        .padding(6.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .buttonBackground(),
                ) {
                    // The label, style and padding here match StartChatCardContent, so both states
                    // size the text the same way.
                    Text(
                        text = stringResource(R.string.start_chat),
                        style = AppTypography.headlineLarge,
                        modifier = Modifier.padding(start = 30.dp, top = 11.dp, end = 30.dp, bottom = 11.dp),
                    )
                }
            }
        } else {
            // With enabled = false the Card ignores clicks, so onClick is only passed to fit the
            // clickable Card signature.
            Card(
                onClick = onClick,
                modifier = modifier,
                enabled = false,
                shape = RoundedCornerShape(36.dp),
                content = StartChatSingletons.buttonContentLambda,
            )
        }
    }
}
