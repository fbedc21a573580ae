/*
 * Exercises ChatRepositoryImpl with Retrofit against a local completions server, an in-memory Room
 * database and Firestore. One test sends a chat and checks both the answer and the shared token
 * counter. The other walks a session through insert, save, update and delete. Each test instance
 * gets its own server and database, closed in @After.
 */
package app.chat3

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ai.AlertNotiInfo
import app.ai.ChatEngineType
import app.ai.Feedback
import app.ai.Language
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import app.ai.TurboRole
import app.api.CompletionsApi
import chat.domain.ChatStateStore
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.ChatCompletionsServer

/** The chat repository over the stand-in chat service, Room on Robolectric and the in-memory Firestore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRepositoryImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ChatCompletionsServer().start()
    /**
     * Main-thread queries are allowed because runBlocking runs the repository calls on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ChatMessageDatabase::class.java).allowMainThreadQueries().build()

    /** Remote config with "save_context" off. */
    private val config = object : ChatStateStore {
        override fun getEvents() = emptyFlow<List<app.ai.Category>>()
        override fun getUpdates() = emptyFlow<List<app.ai.TopicInfo>>()
        override fun getConfig() = AlertNotiInfo("Love", "Psychology", "aichat_sub_weekly")
        override fun getItems(language: Language) = emptyList<app.ai.TopicInfo>()
        override fun isReady() = true
        override fun isLoading() = false
        override fun isActive() = false
        override fun isEnabled() = false
        override fun getCount() = 0
        override fun reset() {}
    }

    private val api: CompletionsApi = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(CompletionsApi::class.java)

    private val repository = ChatRepositoryImpl(api, db.chatMessageDao(), config, context, FirebaseFirestore.getInstance())

    @After
    fun close() {
        server.stop()
        db.close()
    }

    @Test
    fun chatAnswerQuotesTheQuestionAndCountsItsTokens() = runBlocking {
        // The token total lives in the document context_ignored/used_tokens, under the field
        // count.
        val tokens = FirebaseFirestore.getInstance().collection("context_ignored").document("used_tokens")
        // A missing document or field counts as 0, so the test also passes on a fresh Firestore.
        val before = (tokens.get().await().data?.get("count") as Number?)?.toLong() ?: 0L

        // Sends one user message with useSavedSession and isVoice both false.
        val result = repository.sendChat(
            TurboAskedPrompt(ChatEngineType.GPT_3_5_TURBO, listOf(TurboMessage(TurboRole.USER.id, "Tell me about owls")), 3000, 0.8f, 1.0f),
            useSavedSession = false, isVoice = false
        )

        val answer = (result as Result.Success).data!!
        assertTrue(answer.text, answer.text.contains("Tell me about owls"))
        // The counter must rise by exactly the answer's tokens, for example from 40 to 57 for a
        // 17-token answer.
        assertEquals(before + answer.tokens, (tokens.get().await().data!!["count"] as Number).toLong())
    }

    @Test
    fun savedMessagesAreUpdatedAndDeletedWithTheirSession() = runBlocking {
        // Timestamps identify the items: session 10, question 11 and reply 12. The reply is not
        // part of the inserted session.
        val question = SavedSessionMessage(11L, "sent", "Hi", Feedback.UNDETERMINED)
        val reply = SavedSessionMessage(12L, "received", "Hello", Feedback.UNDETERMINED)
        val session = ChatSession(10L, "Hi", listOf(question), 11L, "Love")
        repository.insertSession(session)
        // The reply is attached by the session's timestamp, so it follows the question in the
        // loaded list.
        repository.saveMessage(reply, session.timeStamp)
        assertEquals(listOf(question, reply), (repository.getSessionById(10L) as Result.Success).data!!.messages)
        // Only likeness changes, and the list below still holds two messages, so the stored reply
        // is replaced rather than a second one added.
        repository.updateMessage(reply.copy(likeness = Feedback.LIKE), session.timeStamp)
        // Moves the session's fourth argument from 11 to 12; it is checked below as lastUpdated.
        repository.updateSession(session.copy(lastUpdated = 12L))

        val saved = (repository.getSessionById(10L) as Result.Success).data!!
        assertEquals(listOf(question, reply.copy(likeness = Feedback.LIKE)), saved.messages)
        assertEquals(12L, saved.lastUpdated)

        // Deleting the session must also remove its messages, so both the repository flow and the
        // DAO's sessions map end up empty.
        repository.deleteSession(saved)
        assertEquals(emptyList<ChatSession>(), repository.getMessagesFlow().first())
        assertEquals(emptyList<Any>(), db.chatMessageDao().getSessionsFlow().first().values.flatten())
    }
}
