/*
 * Fills the selected category's prompt template from the current screen state and sends it to the
 * chat repository along with the system message. The outcome is then written back into
 * mutableState. A success stores the answer text, and an error stores its message. Both cases
 * clear isLoading.
 */
package assistant

import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import chat.domain.ChatSessionRepository
import app.prompts.SystemPrompts
import com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel
import kotlinx.coroutines.flow.update

suspend fun AssistantScreenViewModel.generateText() {
    val repo: ChatSessionRepository = chatRepository
    val state: AssistantScreenState = uiState.value
    // The category's prompt template holds [length], [tone] and [content] placeholders
    val categoryPart = state.categoryOption.tags.joinToString(" ")
    val tonePart = categoryPart.replace("[length]", state.contentLength.label)
    val textContent = state.textFieldVal.text.trim()
    // For example, tags ["Write a [length]", "[tone] post on [content]"] with labels "short" and
    // "friendly" and input " cats " become "Write a short friendly post on cats.".
    val finalPrompt = tonePart
        .replace("[tone]", state.tone.label)
        .replace("[content]", textContent) + "."
    val systemPrompt = SystemPrompts.systemMessage
    val userPrompt = TurboMessage(
        3,
        finalPrompt
    )
    val chatRequest = TurboAskedPrompt(
        ChatEngineType.GPT_3_5_TURBO,
        listOf(systemPrompt, userPrompt),
        3000,
        0.8f,
        1.0f
    )
    val ans = repo.sendChat(chatRequest, true, false)
    if (ans is Result.Success) {
        val content = ans.data!! as Answer
        // Any result that is neither Success nor Error leaves the state untouched, including
        // isLoading.
        mutableState.update { current ->
            current.copy(generatedText = content.text, isLoading = false)
        }
    } else if (ans is Result.Error) {
        mutableState.update { current ->
            current.copy(isLoading = false, error = ans.message)
        }
    }
}
