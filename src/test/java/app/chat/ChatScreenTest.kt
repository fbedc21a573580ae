/*
 * Types a question into the full ChatScreen, taps send and waits for the view model to receive the
 * answer from the local chat server. It then checks that both the question and the answer appear.
 * The view model and back end are real; every other screen callback is a no-op.
 */
package app.chat

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.chat_screen.ChatInputHandler
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel
import com.open.chat.gbt.ai.presentation.chat_screen.OnTypewritingFinished
import com.open.chat.gbt.ai.presentation.chat_screen.SendClickAction
import org.junit.After
import screens.awaitOnMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val backEnd = ChatBackEnd()

    @After
    fun close() = backEnd.close()

    @Test
    fun typedQuestionIsSentAndItsAnswerShown() {
        // Only topic is non-empty, so the screen opens a plain topic chat with no demo or remote
        // question.
        val viewModel = ChatScreenViewModel(
            SavedStateHandle(mapOf("topic" to "Math", "questionId" to "", "demoTopic" to "", "remoteQuestion" to "", "remoteTopic" to "")),
            backEnd.repository, backEnd.config
        )
        // a premium user: no banner ads, no quota
        val shared = SharedState(chatEngine = ChatEngine(ChatEngineType.GPT_3_5_TURBO), isPremium = true)
        compose.setContent {
            val state = viewModel.stateFlow.collectAsState()
            val context = LocalContext.current
            // The remembered state is overwritten on each recomposition, so SendClickAction always
            // reads the latest screen state.
            val sent = remember { mutableStateOf(state.value) }.apply { value = state.value }
            ChatScreen(
                state.value, shared, 0, shared.isPremium,
                ChatInputHandler(viewModel),
                SendClickAction(shared, {}, {}, viewModel, context, sent, remember { mutableStateOf(0) }),
                { _, _ -> }, {}, {}, {}, {}, {},
                OnTypewritingFinished(viewModel),
                {}, {}, {}, {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}, {}, {},
            )
        }

        // The first node that accepts text is taken as the message field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("What is a prime?")
        // the send button is the screen's bottom-right control
        val controls = compose.onAllNodes(hasClickAction())
        // Picks the clickable node with the largest sum of right and bottom edges. For example, a
        // button ending at (400, 800) sums to 1200 and beats one at (420, 600), which sums to
        // 1020.
        val send = controls.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.right + it.value.boundsInRoot.bottom }.index
        controls[send].performClick()
        // Waits on the view model rather than the UI, because the reply comes from an HTTP call to
        // the server.
        awaitOnMain { viewModel.stateFlow.value.hasResponse }
        // the answer is typed out a word at a time
        compose.mainClock.advanceTimeBy(5_000)

        compose.onAllNodesWithText("What is a prime?").onFirst().assertExists()
        // The server echoes the question and numbers it as the first message of the conversation.
        compose.onAllNodesWithText("You said: \"What is a prime?\". That is message 1 of this conversation.").onFirst().assertExists()
    }
}
