/*
 * Produces the out-of-quota error through the session view model, maps its message back to a
 * ChatErrorType and renders that error's row. It then checks the row's text and that a click on
 * the upsell button reaches onClick.
 */
package app.chat.ui3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.ai.ChatErrorType
import app.chat.ChatBackEnd
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenAction
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorReceivedMessageRowTest {
    @get:Rule
    val compose = createComposeRule()
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    @Test
    fun freeMessageLimitErrorOffersUnlimitedChat() {
        // a free user out of quota: the send handlers report SetApiError() with its default
        val viewModel = ChatBySessionScreenViewModel(SavedStateHandle(mapOf("sessionId" to "")), backEnd.repository, backEnd.config)
        viewModel.onAction(ChatBySessionScreenAction.SetApiError())
        // single() fails unless exactly one error type has this message, so two types sharing a
        // text would break the lookup.
        val error = ChatErrorType.values().single { it.message == viewModel.state.value.error }

        var upsells = 0
        // onClick only counts taps, so the assertion below sees exactly how many reached it.
        compose.setContent { ErrorReceivedMessageRow(error, animate = false, onFinishTypewriting = {}, onClick = { upsells++ }) }

        // TwoPassLayout composes the bubble twice; the first copy takes the click
        compose.onAllNodesWithText("You have used all your free messages.").onFirst().assertExists()
        compose.onAllNodesWithText("Unlimited chat").onFirst().performClick()
        // One tap on the first copy yields exactly one upsell.
        assertEquals(1, upsells)
    }
}
