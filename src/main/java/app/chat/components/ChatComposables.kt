/*
 * Holds shared Compose pieces for the session list: a reusable trailing arrow icon and a private
 * preview that renders one sample session through SessionComposables in selection mode with no-op
 * callbacks.
 */
package app.chat.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.MessageType
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object ChatComposables {
    /**
     * Stored as a composable lambda so it can be handed straight to an IconButton content slot, as
     * the session card's trailing button does; the icon has no content description, so
     * accessibility services skip it.
     */
    val arrowIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_white_arrow_right_without_hyphens),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.colorSlot32
        )
    }

    private object SampleSessionPreview {
        @Composable
        operator fun invoke() {
            // With two bubbles, a card render takes the first text as its title and the second as
            // its subtitle instead of the placeholder string, and isSelected true with selection
            // mode on shows a ticked checkbox.
            SessionComposables(
                session = SessionInfo(
                    sessionId = 0L,
                    convertedDateTime = "20/03/2023 15:50",
                    latestConversation = listOf(
                        ShownChatBubble(
                            timeStamp = 0L,
                            convertedDate = "",
                            messageType = MessageType.SENT,
                            text = "This is a sample question"
                        ),
                        ShownChatBubble(
                            timeStamp = 1L,
                            convertedDate = "",
                            messageType = MessageType.RECEIVED,
                            text = "This is a sample answer"
                        )
                    ),
                    isSelected = true
                ),
                isSelectionMode = true,
                onClick = noOpSessionCallback,
                onClickSetSelection = noOpSelectionCallback
            )
        }
    }
}
