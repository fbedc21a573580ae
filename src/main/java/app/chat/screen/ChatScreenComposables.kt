/*
 * Holds composable lambdas for the chat screen's top bar: a title in a column, a white back arrow
 * and a theme-switch icon. Both icons pass a null content description, so accessibility services
 * announce nothing for them. A private lambda builds a sample screen state and renders
 * ChatBySessionScreen with it. That sample has one sent and two received bubbles, a fixed session
 * date and a GPT_3_5_TURBO engine, and every callback it passes is a no-op.
 */
package app.chat.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat2.MessageType
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble
import app.ai.ChatEngineType
import app.presentation.settings.SharedState
import app.ai.ChatEngine
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object ChatScreenComposables {
    /**
     * The title comes from a string resource, so it follows the device locale, and is styled with
     * the displayMedium typography.
     */
    val topAppBarContent: @Composable () -> Unit = {
        Column {
            Text(
                text = stringResource(id = R.string.chat_screen_title_top_app_bar),
                style = AppTypography.displayMedium
            )
        }
    }
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_white_arrow_left),
            contentDescription = null,
            tint = Color.White
        )
    }
    /**
     * The icon is fixed at 24 dp and tinted from the theme palette rather than a hard-coded colour
     * like the back arrow.
     */
    val themeSwitchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_switch_themes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.colorSlot32
        )
    }
    /**
     * The sample bubbles use timestamps 0, 1 and 2 with empty dates and alternate received, sent,
     * received, so both row layouts appear.
     */
    private val chatScreenPreviewComposable: @Composable () -> Unit = {
        val sessionInfo = SessionInfo(convertedDateTime = "18/11/2023 14:30")
        val messages = listOf(
            ShownChatBubble(
                timeStamp = 0L,
                convertedDate = "",
                messageType = MessageType.RECEIVED,
                text = "Hello! This is IntelliJ IDEA!"
            ),
            ShownChatBubble(
                timeStamp = 1L,
                convertedDate = "",
                messageType = MessageType.SENT,
                text = "I want to know what love is!"
            ),
            ShownChatBubble(
                timeStamp = 2L,
                convertedDate = "",
                messageType = MessageType.RECEIVED,
                text = "Love is a feeling that can't be described in words!"
            )
        )
        val chatScreenState = ChatBySessionScreenState(
            sessionInfo = sessionInfo,
            prompt = "This is a test prompt!",
            messageList = messages
        )
        val chatEngine = app.ai.ChatEngine(ChatEngineType.GPT_3_5_TURBO)
        ChatBySessionScreen(
            state = chatScreenState,
            sharedState = SharedState(
                chatEngine = chatEngine
            ),
            9,
            true,
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            StringNoOpCallback,
            UnitNoOpAction,
            EmptyAction,
            {},
            { _, _ -> },
            { _, _ -> },
            { _, _ -> },
            {},
            {},
            {},
            {}
        )
    }
}
