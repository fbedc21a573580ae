/*
 * Stores chat sessions and their messages through SessionDao, exposes the chat engine preference
 * store, and sends prompts to the completions API. Sessions and messages are linked by the session
 * timeStamp: insertSession tags each message with it, and deleteSession removes messages by it.
 * Both send methods call the API, trim the reply text, stamp the current time and log an analytics
 * event with the HTTP status or the exception message. sendChat also reads ChatStateStore.isActive
 * before the request to choose which Firestore collection holds its token and request counters.
 * Failures come back as Result.Error rather than thrown exceptions, except coroutine cancellation,
 * which is rethrown.
 */
package app.chat3

import android.content.Context
import app.ai.Answer
import app.ai.ChatEngine
import app.ai.ImageRequest
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.analytics.util.logEvent
import app.api.CompletionsApi
import app.datasource.ChatEnginePreferencesDataSource
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import chat.session.db.SessionDao
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.data.model.BodyDto
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import completions.toAnswerFromCompletions
import completions.toCompletionsBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import mappers.toChatSession
import mappers.toSessionChatMessageEntity
import mappers.toSessionEntity
import responses.toAnswer

/**
 * Only firestore is public; context feeds both analytics logging and the preference store.
 */
class ChatRepositoryImpl(
    private val openAiDataSource: CompletionsApi,
    private val chatMessageDao: SessionDao,
    private val configRepository: ChatStateStore,
    private val context: Context,
    val firestore: FirebaseFirestore
) : ChatSessionRepository {

    /**
     * Created once per repository from the context; syncSessions writes the chat engine into it
     * and getSessionStore exposes its flow.
     */
    val contextStore = ChatEnginePreferencesDataSource(context)
    override suspend fun insertSession(session: ChatSession) {
        val value = session.toSessionEntity()
        chatMessageDao.insertSession(value)
        // Each message is stored under session.timeStamp, the key deleteSession later uses to
        // remove them; the mapped list is copied into an ArrayList for the DAO call.
        chatMessageDao.insertMessages(ArrayList(session.messages.map{it.toSessionChatMessageEntity(session.timeStamp)}))
    }

    override suspend fun updateSession(session: ChatSession) {
        // No message rows are written here, only the mapped session entity.
        chatMessageDao.updateSession(session.toSessionEntity())
    }

    override suspend fun syncSessions(chatEngine: ChatEngine)  = contextStore.saveToChatEnginePrefsStore(context, chatEngine)


    override suspend fun getSessionById(id: Long): Result<ChatSession> {
        return try {
            val sessionMessages = chatMessageDao.getSessionByTimestamp(id)
            // Each DAO pair of session and messages is mapped to a ChatSession and the first is
            // taken; if nothing matched, first throws and the catch turns that into Result.Error.
            val currentConversation = sessionMessages.toList().map { it.first.toChatSession(it.second) }.first()
            Result.Success(currentConversation)
        }catch (e: Exception){
            println(e.stackTraceToString())
            Result.Error("An error happened!")
        }
    }

    override suspend fun getSessionByName(name: String): Result<ChatSession?> {
        return try {
            val sessionMessages = chatMessageDao.getSessionByInfo(name)
            // An unknown name is not an error: it yields Success(null), unlike getSessionById.
            if(sessionMessages.isEmpty())
                return Result.Success(null)

            val currentConversation = sessionMessages.toList().map { it.first.toChatSession(it.second) }.first()
            Result.Success(currentConversation)
        }catch (e: Exception){
            println(e.stackTraceToString())
            Result.Error("An error happened!")
        }
    }

    override fun getSessionStore() = contextStore.chatEnginePrefsFlow

    override suspend fun hasSession(id: Long): Boolean {
        return try {
            val value = chatMessageDao.getMessagesBySession(id)
            // Any non-null lookup counts as existing; an exception from the DAO is reported as
            // false.
            value != null
        }catch (e: Exception){
            println(e.stackTraceToString())
            false
        }
    }

    override suspend fun saveMessage(message: SavedSessionMessage, timeStamp:Long) {
        chatMessageDao.insertMessage(message.toSessionChatMessageEntity(timeStamp))
    }

    override fun getMessagesFlow(): Flow<List<ChatSession>> {
        // Each emission of DAO pairs is mapped to ChatSession objects; an upstream error is
        // printed and the flow then completes without further emissions.
        return chatMessageDao.getSessionsFlow()
            .map { sessions -> sessions.toList().map { it.first.toChatSession(it.second) } }
            .catch { println(it.stackTraceToString()) }
    }

    override suspend fun updateMessage(message: SavedSessionMessage, timeStamp:Long) {
        // The message insert replaces the row with the same timeStamp, which is the update.
        chatMessageDao.insertMessage(message.toSessionChatMessageEntity(timeStamp))
    }

    override suspend fun clearSessions() {
        // Messages are cleared before sessions.
        chatMessageDao.deleteAllMessages()
        chatMessageDao.deleteAllSessions()
    }

    override suspend fun deleteSession(session: ChatSession) {
        chatMessageDao.deleteSession(session.toSessionEntity())
        // Messages are removed by the same timeStamp that insertSession stored them under.
        chatMessageDao.deleteMessagesBySession(session.toSessionEntity().timeStamp)
    }


    override suspend fun sendChat(prompt: TurboAskedPrompt, useSavedSession: Boolean, isVoice: Boolean) : Result<Answer> {
        // With useSavedSession, isVoice false logs "assitant_response" and isVoice true logs
        // "tab_voice_response"; without it the event is always "chat_ai_response".
        val event = if (useSavedSession) if(!isVoice) "assitant_response" else "tab_voice_response"  else "chat_ai_response"
        val context = context
        try{
            // Read before the request; it later picks context_saved when true and context_ignored
            // when false for both counters.
            val isActive = configRepository.isActive()
            val response = openAiDataSource.createChatCompletion(prompt.toCompletionsBody())
            val status = response.code()

            if(response.isSuccessful && response.body() != null){
                var completionsResponse = response.body()!!.toAnswerFromCompletions()
                // Strip leading spaces, line breaks and punctuation from the reply
                val reversedStrings = listOf(" ", "\n\n", "\n", "?\n\n", "!\n\n", ".\n\n", ",\n\n", ":\n\n")
                var completionsResponseText = completionsResponse.text
                // Each prefix is removed at most once, in list order. For "\n\n\n\nHi" the "\n\n"
                // entry leaves "\n\nHi", the "\n" entry leaves "\nHi", and no later entry matches,
                // so "\nHi" remains; " ?\n\nHi" becomes "Hi".
                reversedStrings.forEach{
                    completionsResponseText = completionsResponseText.removePrefix(it)
                }
                // Only one trailing "\n\n" is removed, and the timestamp becomes the local receive
                // time, replacing whatever the mapper set.
                completionsResponse = completionsResponse.copy(timestamp = System.currentTimeMillis(), text = completionsResponseText.removeSuffix("\n\n"))
                context.logEvent(event, hashMapOf("status" to status.toString()))

                val firestore = firestore
                val usedTokensQuery =
                    if(isActive)  firestore.collection("context_saved").document("used_tokens")
                    else firestore.collection("context_ignored").document("used_tokens")

                val successRequestsQuery =
                    if(isActive)  firestore.collection("context_saved").document("success_requests")
                    else firestore.collection("context_ignored").document("success_requests")

                // Create the counter documents before incrementing them
                if(usedTokensQuery.get().await().data == null) usedTokensQuery.set(hashMapOf("count" to 0)).await()
                if(successRequestsQuery.get().await().data == null) successRequestsQuery.set(hashMapOf("count" to 0)).await()

                // Adds the reply's token count and one request; these update tasks are not
                // awaited, so the method returns without waiting for the writes.
                usedTokensQuery.update("count",FieldValue.increment(completionsResponse.tokens))
                successRequestsQuery.update("count",FieldValue.increment(1))
                return Result.Success(completionsResponse)
            }else{
                println(response.errorBody().toString())
                context.logEvent(event, hashMapOf("status" to status.toString()))
                // A 400 is reported with the bare code as its message so callers can tell it apart
                // from other failures.
                return if (response.code() == 400) Result.Error("400")
                else Result.Error("Response error happened!")
            }

        }catch (e: CancellationException){
            // Rethrown so coroutine cancellation is not turned into an error result.
            throw e
        }catch (e: Exception){
            println(e.stackTraceToString())
            // On exceptions the status field carries the exception message, or an empty string if
            // it has none.
            context.logEvent(event, hashMapOf("status" to (e.message ?: "")))
            return Result.Error("Exception error happened!")
        }
    }

    override suspend fun fetchChatResponse(request: ImageRequest) : Result<Answer> {
        try{
            // Fields are passed by position, so their order must match the BodyDto constructor.
            val body = BodyDto(
                request.model, request.prompt, request.maxTokens, request.temperature, request.topP, request.frequencyPenalty
            )
            val response = openAiDataSource.createCompletion(
                body
            )

            if(response.isSuccessful && response.body() != null){
                println(response)
                // Same trimming and timestamping as sendChat, but no Firestore counters are
                // touched and the event name is fixed.
                var heicResponse = response.body()!!.toAnswer()
                // Strip leading spaces, line breaks and punctuation from the reply
                val reversedStrings = listOf(" ", "\n\n", "\n", "?\n\n", "!\n\n", ".\n\n", ",\n\n", ":\n\n")
                var heicResponseText = heicResponse.text
                reversedStrings.forEach{
                    heicResponseText = heicResponseText.removePrefix(it)
                }
                heicResponse = heicResponse.copy(timestamp = System.currentTimeMillis(), text = heicResponseText.removeSuffix("\n\n"))
                context.logEvent("chat_ai_response", hashMapOf("status" to response.code().toString()))
                return Result.Success(heicResponse)
            }else{
                print(response)
                context.logEvent("chat_ai_response", hashMapOf("status" to response.code().toString()))
                return Result.Error("An error happened!")
            }

        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            // Unlike sendChat, the exception is not printed; only the analytics event records its
            // message.
            context.logEvent("chat_ai_response", hashMapOf("status" to (e.message ?: "")))
            return Result.Error("An error happened!")
        }
    }

}
