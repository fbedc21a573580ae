/*
 * Checks both directions of the completions mapping: TurboAskedPrompt to the request body, and the
 * response DTO to the app's answer.
 */
package completions

import app.ai.ChatEngineType
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import com.open.chat.gbt.ai.data.model.ChatCompletionsResponseDto
import com.open.chat.gbt.ai.data.model.TurboChoice
import com.open.chat.gbt.ai.data.model.TurboMessageDto
import com.open.chat.gbt.ai.data.model.Usage
import org.junit.Assert.assertEquals
import org.junit.Test

class CompletionsMappersTest {
    @Test
    fun requestCarriesModelNameAndRoleNames() {
        // Roles 1, 3 and 2 are expected as system, user and assistant. A wrong role table
        // therefore shows up as a reordered list.
        val body = TurboAskedPrompt(
            ChatEngineType.GPT_3_5_TURBO,
            listOf(TurboMessage(1, "Be brief."), TurboMessage(3, "Hi"), TurboMessage(2, "Hello")),
            3000, 0.8f, 1.0f
        ).toCompletionsBody()
        assertEquals("gpt-3.5-turbo", body.model)
        assertEquals(listOf("system", "user", "assistant"), body.messages.map { it.role })
        assertEquals(3000, body.maxTokens)
        assertEquals(0.8f, body.temperature)
    }

    @Test
    fun responseGivesFirstChoiceAndTotalTokens() {
        // Usage is 3 and 4 with a total of 7. tokens is expected to be that total, 7, and text
        // comes from the first choice only.
        val answer = ChatCompletionsResponseDto(
            "c1", "chat.completion", 7L, "gpt-3.5-turbo", Usage(3, 4, 7),
            listOf(
                TurboChoice(0, TurboMessageDto("assistant", "Hello"), "stop"),
                TurboChoice(1, TurboMessageDto("assistant", "Other"), "stop")
            )
        ).toAnswerFromCompletions()
        assertEquals("Hello", answer.text)
        assertEquals(7L, answer.tokens)
    }
}
