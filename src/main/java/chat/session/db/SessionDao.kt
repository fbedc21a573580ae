/*
 * Suspend-based contract for storing chat sessions and their messages. Only getSessionsFlow is
 * observable: it emits each session keyed to its message list. The lookups by timestamp or info
 * return a one-shot map of the same shape.
 */
package chat.session.db

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity
import com.open.chat.gbt.ai.data.model.SessionEntity

import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

interface SessionDao {

    suspend fun deleteAllMessages()

    fun getSessionsFlow(): Flow<Map<SessionEntity, List<SessionChatMessageEntity>>>

    suspend fun deleteAllSessions()

    /**
     * Returns the session row, not its messages, or null when none matches; in SessionMigrations a
     * session id equals that session's timeStamp key.
     */
    suspend fun getMessagesBySession(sessionId: Long): SessionEntity?

    suspend fun getSessionByTimestamp(timeStamp: Long): Map<SessionEntity, List<SessionChatMessageEntity>>

    suspend fun getSessionByInfo(info: String): Map<SessionEntity, List<SessionChatMessageEntity>>

    suspend fun insertSession(session: SessionEntity)

    suspend fun insertMessage(message: SessionChatMessageEntity)

    suspend fun insertMessages(messages: ArrayList<SessionChatMessageEntity>)

    suspend fun deleteMessage(message: SessionChatMessageEntity)

    suspend fun deleteMessagesBySession(sessionId: Long)

    suspend fun deleteSession(session: SessionEntity)

    suspend fun updateSession(session: SessionEntity)
}
