package completions

import app.ai.Answer
import app.ai.TurboAskedPrompt
import app.ai.TurboRole
import com.open.chat.gbt.ai.data.model.ChatCompletionsBodyDto
import com.open.chat.gbt.ai.data.model.ChatCompletionsResponseDto
import com.open.chat.gbt.ai.data.model.TurboMessageDto

/**
 * The chat request as sent: the engine's model name and each message's role name.
 */
fun TurboAskedPrompt.toCompletionsBody(): ChatCompletionsBodyDto = ChatCompletionsBodyDto(
    model = model.modelName,
    messages = messages.map { TurboMessageDto(TurboRole.fromId(it.role).label, it.content) },
    maxTokens = maxTokens,
    temperature = temperature,
    topP = topP,
)

/**
 * The first choice's message is the answer; tokens are the request's total token usage.
 */
fun ChatCompletionsResponseDto.toAnswerFromCompletions(): Answer = Answer(
    text = choices.first().message.content,
    timestamp = created,
    tokens = usage.totalTokens,
)
