package chat.session.db

import com.open.chat.gbt.ai.data.model.SessionChatMessageEntity
import com.open.chat.gbt.ai.data.model.SessionEntity

import kotlinx.coroutines.flow.Flow

import java.util.ArrayList

interface SessionDao {

    suspend fun getAllMessages(): List<SessionChatMessageEntity>

    fun getSessionsFlow(): Flow<List<SessionEntity>>

    suspend fun getSessions(): List<SessionEntity>

    suspend fun getMessagesBySession(sessionId: Long): List<SessionChatMessageEntity>

    /**
     * Returns null when no session has this timestamp.
     */
    suspend fun getSessionByTimestamp(timeStamp: Long): SessionEntity?

    suspend fun getSessionByInfo(info: String): SessionEntity?

    suspend fun insertSession(session: SessionEntity): Long

    suspend fun insertMessage(message: SessionChatMessageEntity)

    /**
     * Returns one row id per inserted message.
     */
    suspend fun insertMessages(messages: ArrayList<SessionChatMessageEntity>): List<Long>

    suspend fun deleteMessage(message: SessionChatMessageEntity)

    /**
     * Returns how many messages were deleted, 0 if the session had none.
     */
    suspend fun deleteMessagesBySession(sessionId: Long): Int

    suspend fun deleteSession(session: SessionEntity): Int

    suspend fun updateSession(session: SessionEntity)
}
