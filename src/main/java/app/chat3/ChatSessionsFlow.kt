/*
 * Turns each upstream map of stored sessions and their messages into one list of chat sessions.
 * The list has one entry per map entry, in the map's iteration order, and is emitted wrapped in a
 * success result.
 */
package app.chat3

import app.ai.Result
import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity
import com.open.chat.gbt.ai.data.model.SessionEntity
import com.open.chat.gbt.ai.domain.model.ChatSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mappers.toChatSession

/**
 * Maps the stored sessions with their messages to [ChatSession]s wrapped in [Result.Success].
 */
class ChatSessionsFlow(
    private val upstream: Flow<Map<SessionEntity, List<SessionChatMessageEntity>>>
) : Flow<Result.Success<List<ChatSession>>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<List<ChatSession>>>) {
        upstream.collect { dbProjection ->

            val chatSessions = dbProjection
                .map { entry ->
                    entry.key.toChatSession(entry.value)
                }

            // Every upstream value is emitted, so an empty map gives an empty list.
            collector.emit(Result.Success(chatSessions))
        }
    }
}
