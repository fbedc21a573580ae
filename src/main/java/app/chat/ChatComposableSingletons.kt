/*
 * Holds Compose content lambdas as single shared instances. The back-arrow icon and the
 * theme-switch icon are built once here, so callers pass the same lambda objects every time. A
 * private preview renders the chat screen with a fixed three-bubble conversation and a sample
 * prompt, with every callback wired to nothing.
 */
package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.presentation.settings.SharedState
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object ChatComposableSingletons {
  val backButtonContent: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_white_arrow_left), null,
      tint = Color.White
    )
  }

  /**
   * The switch icon is padded by 24dp on all sides and tinted with ThemeColors.colorSlot32 instead
   * of a fixed color.
   */
  val themeSwitchContent: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_switch_themes), null, Modifier.padding(
        24.dp), ThemeColors.colorSlot32
    )
  }

  /**
   * The bubbles alternate RECEIVED, SENT, RECEIVED with ids 0 to 2. Every callback is an empty
   * lambda or a shared no-op object, so no interaction in the preview changes anything.
   */
  private val chatPreviewContent: @Composable () -> Unit = {
    val chatWindow: Array<ShownChatBubble> = arrayOf(ShownChatBubble(0, "",
        messageType = MessageType.RECEIVED, text = "Hello! This is a message from the universe!"),
      ShownChatBubble(1, "", messageType = MessageType.SENT,
        text = "Do you know when the universe will be destroyed?"),
      ShownChatBubble(2, "",
        messageType = MessageType.RECEIVED, text = "You'd better take care of yourself before thinking of the universe!"))

    val chatState = ChatScreenState(messageList = listOf(*chatWindow),
      prompt = "This is another test prompt!")
    val sharedState = SharedState(ChatEngine(ChatEngineType.GPT_3_5_TURBO))
    ChatScreen(chatState, sharedState, 9, true,
      {}, {}, { _, _ -> }, {}, {}, {}, {}, {}, {},
      IgnoreStringAction2, EmptyAction4, NoOpAction2, IgnoreTextAction, NoOpBooleanLongAction,
      { _, _ -> }, { _, _ -> }, {}, {}, {}, {})
  }
}
