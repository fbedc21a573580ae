package responses

import app.ai.Answer
import com.open.chat.gbt.ai.data.model.ResponseDto

/**
 * The first choice's text is the answer; tokens are the request's total token usage.
 */
fun ResponseDto.toAnswer(): Answer = Answer(
    text = choices.first().text,
    timestamp = created,
    tokens = usage.totalTokens,
)
