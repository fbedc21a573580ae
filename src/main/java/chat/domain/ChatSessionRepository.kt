/*
 * Declares the data contract for chat: storing, finding and deleting sessions, saving their
 * messages, tracking the chosen chat engine, and sending chat or image requests. Sessions can be
 * found by id or by name. Chat requests return an Answer wrapped in Result.
 */
package chat.domain

import app.ai.Answer
import app.ai.ChatEngine
import app.ai.ImageRequest
import app.ai.Result
import app.ai.TurboAskedPrompt
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import kotlinx.coroutines.flow.Flow

/**
 * Covers sessions, their saved messages, the chosen chat engine and chat requests.
 */
interface ChatSessionRepository {

    fun getSessionStore(): Flow<Result<ChatEngine>>

    suspend fun insertSession(session: ChatSession)
    suspend fun updateSession(session: ChatSession)
    suspend fun syncSessions(chatEngine: ChatEngine): Result<Unit>
    suspend fun hasSession(id: Long): Boolean
    suspend fun getSessionById(id: Long): Result<ChatSession>
    /**
     * Unlike getSessionById, a successful lookup may still carry null, so a missing name need not
     * be an error.
     */
    suspend fun getSessionByName(name: String): Result<ChatSession?>

    /**
     * Messages are stored under the session timestamp given alongside them.
     */
    suspend fun saveMessage(message: SavedSessionMessage, timeStamp: Long)
    /**
     * The flow emits whole sessions, not bare messages.
     */
    fun getMessagesFlow(): Flow<List<ChatSession>>
    suspend fun updateMessage(message: SavedSessionMessage, timeStamp: Long)
    suspend fun clearSessions()
    suspend fun deleteSession(session: ChatSession)

    suspend fun fetchChatResponse(request: ImageRequest): Result<Answer>
    suspend fun sendChat(prompt: TurboAskedPrompt, useSavedSession: Boolean, isVoice: Boolean): Result<Answer>
}
