/*
 * Runs the same send-and-answer flow as ChatScreenTest, but on ChatBySessionScreen and starting
 * from an empty sessionId. The session view model and ChatBackEnd are real, events reach
 * MessageEventHandler, and the screen's other callbacks do nothing.
 */
package app.chat.screen

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.chat.ChatBackEnd
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.MessageEventHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.SendMessageHandler
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.TextInputHandler
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.awaitOnMain

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatBySessionScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    @Test
    fun newSessionSendsTheTypedQuestionAndShowsTheAnswer() {
        // An empty sessionId starts a new session rather than loading a saved one.
        val viewModel = ChatBySessionScreenViewModel(SavedStateHandle(mapOf("sessionId" to "")), backEnd.repository, backEnd.config)
        // a premium user: no banner ads, no quota
        val shared = SharedState(chatEngine = ChatEngine(ChatEngineType.GPT_3_5_TURBO), isPremium = true)
        compose.setContent {
            val state = viewModel.state.collectAsState()
            val context = LocalContext.current
            // Arguments are positional and must follow ChatBySessionScreen's parameter order.
            // Unlike ChatScreenTest, the collected state is handed to SendMessageHandler directly.
            ChatBySessionScreen(
                state.value, shared, 0, shared.isPremium,
                TextInputHandler(viewModel),
                SendMessageHandler(shared, {}, viewModel, context, state, remember { mutableStateOf(0) }),
                { _, _ -> }, {}, {}, {}, {}, {},
                { it?.let(MessageEventHandler(viewModel)) },
                {}, {}, {}, {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}, {}, {},
            )
        }

        // Input goes to the first node that accepts text.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("What is a prime?")
        // the send button is the screen's bottom-right control
        val controls = compose.onAllNodes(hasClickAction())
        // Uses the same selection as ChatScreenTest: the clickable node with the largest sum of
        // right and bottom bounds is taken as send.
        val send = controls.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.right + it.value.boundsInRoot.bottom }.index
        controls[send].performClick()
        // Two messages mean the question and its answer are both in the list, and isLoading false
        // means the request has finished.
        awaitOnMain { viewModel.state.value.messageList.size >= 2 && !viewModel.state.value.isLoading }
        // the answer is typed out a word at a time
        compose.mainClock.advanceTimeBy(5_000)

        // onFirst is used because the text can appear in more than one node.
        compose.onAllNodesWithText("What is a prime?").onFirst().assertExists()
        // The server's reply quotes the question and counts it as message 1.
        compose.onAllNodesWithText("You said: \"What is a prime?\". That is message 1 of this conversation.").onFirst().assertExists()
    }
}
