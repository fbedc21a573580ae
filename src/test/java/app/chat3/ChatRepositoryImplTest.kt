package app.chat3

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ai.Answer
import app.ai.ChatEngineType
import app.ai.Feedback
import app.ai.Language
import app.ai.Result
import app.ai.TurboAskedPrompt
import app.ai.TurboMessage
import app.api.CompletionsApi
import app.network.PassThroughInterceptor
import chat.domain.ChatStateStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase
import com.open.chat.gbt.ai.domain.model.ChatSession
import com.open.chat.gbt.ai.domain.model.SavedSessionMessage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import di.AuthenticationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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

/** ChatRepositoryImpl over the hand-kept Room database and the completions API (local stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRepositoryImplTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = ChatCompletionsServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, ChatMessageDatabase::class.java).build()

    // as app/di wires the completions client: Firebase token, pass-through, Moshi
    private val api = Retrofit.Builder().baseUrl(server.url())
        .client(OkHttpClient.Builder()
            .addInterceptor(AuthenticationInterceptor(FirebaseAuth.getInstance(), CoroutineScope(Dispatchers.IO)))
            .addInterceptor(PassThroughInterceptor()).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(CompletionsApi::class.java)

    private val config = object : ChatStateStore {
        override fun getEvents() = TODO()
        override fun getUpdates() = TODO()
        override fun getConfig() = TODO()
        override fun getItems(language: Language) = TODO()
        override fun isReady() = TODO()
        override fun isLoading() = TODO()
        override fun isActive() = false
        override fun isEnabled() = TODO()
        override fun getCount() = TODO()
        override fun reset() = TODO()
    }

    private val repository = ChatRepositoryImpl(api, db.chatMessageDao(), config, context, FirebaseFirestore.getInstance())

    @After
    fun close() {
        db.close()
        server.stop()
    }

    @Test
    fun sessionAndItsMessagesAreSavedAndReadBack() = runBlocking {
        val session = ChatSession(100L, "Hi", listOf(
            SavedSessionMessage(100L, "sent", "Hi", Feedback.UNDETERMINED),
            SavedSessionMessage(200L, "received", "Hello", Feedback.LIKE),
        ), 200L, "General")

        repository.insertSession(session)

        assertEquals(session, repository.getSessionById(100L).data)
        assertTrue(repository.hasSession(100L))
    }

    @Test
    fun chatRequestGivesTheServersAnswer() = runBlocking {
        val prompt = TurboAskedPrompt(ChatEngineType.GPT_3_5_TURBO, listOf(TurboMessage(3, "Tell me about owls")), 200, 1f, 1f)

        val result = repository.sendChat(prompt, useSavedSession = false, isVoice = false)

        val answer = (result as Result.Success<Answer>).data!!
        assertTrue(answer.text, answer.text.contains("Tell me about owls"))
        assertTrue(answer.tokens > 0)
    }
}
