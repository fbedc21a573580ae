package chat.domain

import app.ai.Answer
import app.ai.ChatEngine
import app.ai.ImageRequest
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.datasource.ChatEnginePrefsFlow
import app.flow.CatchFlow
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage

/**
 * Covers sessions, their saved messages and chat requests. Arguments are nullable, so each
 * implementation decides how null input is treated.
 */
interface ChatSessionRepository {

    val sessionStore: ChatEnginePrefsFlow?

    suspend fun insertSession(info: ChatSession?)
    suspend fun updateSession(info: ChatSession?)
    suspend fun syncSessions(config: ChatEngine?): Result<Unit>
    suspend fun isExist(id: Long): Boolean
    suspend fun getById(id: Long): Result<ChatSession?>
    suspend fun getByName(name: String?): Result<ChatSession?>

    /**
     * Messages are stored under the session id given alongside them.
     */
    suspend fun insert(info: SavedSessionMessage?, id: Long)
    fun loadMessages(): CatchFlow?
    suspend fun updateMessage(info: SavedSessionMessage?, id: Long)
    suspend fun deleteAll()
    suspend fun delete(info: ChatSession?)

    suspend fun processRequest(obj: ImageRequest?): Result<Answer>
    suspend fun callChat(prompt: TurboAskedPrompt?, isNew: Boolean, hasHistory: Boolean): Result<Answer>
}
