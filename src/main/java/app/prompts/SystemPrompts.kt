package app.prompts

import app.ai.TurboMessage
import app.ai.TurboRole

/**
 * The system message put first in every chat-completions request.
 */
object SystemPrompts {
    val systemMessage = TurboMessage(TurboRole.SYSTEM.id, "You are a helpful assistant.")
}
