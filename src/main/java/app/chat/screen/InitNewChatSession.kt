/*
 * Starts an empty chat session keyed by the current time and turns on the suggested-questions
 * area.
 */
package app.chat.screen

import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.flow.update

internal fun initNewChatSession(model: ChatBySessionScreenViewModel) {
    // Used as the session id and passed again to ChatSession, so two calls in the same millisecond
    // get the same id.
    val sessionId = System.currentTimeMillis()
    val newSession = ChatSession(sessionId, "",
        emptyList(), sessionId, "General")

    model._state.update {
        it.copy(
            sessionInfo = newSession.toSessionInfo(),
            isSuggestedQuestionsAreaShown = true
        )
    }
}
