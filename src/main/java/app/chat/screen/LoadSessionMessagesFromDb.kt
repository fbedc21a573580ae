/*
 * Fetches a stored session by id and writes either its info and messages or the error message into
 * screen state.
 */
package app.chat.screen

import app.ai.Result
import app.mappers.toShownChatBubble
import chat.domain.ChatSessionRepository
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

internal suspend fun loadSessionMessagesFromDb(
    model: ChatBySessionScreenViewModel,
    sessionId: Long)
{
    // Load the session, then map its saved messages to chat bubbles
    when (val sessionResult = model.chatRepository.getSessionById(sessionId)) {
        is Result.Success -> {
            // The !! throws if a success result carries null data.
            val session = sessionResult.data!!
            model._state.update {
                // The session info and the mapped, cleaned-up message list are set in one update,
                // so the screen never shows one without the other.
                it.copy(
                    sessionInfo = session.toSessionInfo(),
                    messageList = (
                        session.messages.map { it.toShownChatBubble() }
                        ).cleanUp()
                )
            }
        }

        is Result.Error -> {
            // Only error changes; the earlier session and messages stay shown.
            model._state.update {
                it.copy(error = sessionResult.message)
            }
        }
    }
}
