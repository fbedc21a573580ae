/*
 * Assembles the chat repository with its real dependencies so that screen tests can share one
 * setup. Callers read repository, config and context, and must call close to stop the server and
 * release the database.
 */
package app.chat

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ai.AlertNotiInfo
import app.ai.Category
import app.ai.Language
import app.ai.TopicInfo
import app.api.CompletionsApi
import app.chat3.ChatRepositoryImpl
import chat.domain.ChatStateStore
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.ChatCompletionsServer

/**
 * The chat screens' back end as the app joins it: ChatRepositoryImpl over CompletionsApi (against
 * the stand-in chat server), Room in memory and the in-memory Firestore; remote config with
 * "save_context" off and the given assistant categories.
 */
class ChatBackEnd(categories: Flow<List<Category>> = emptyFlow()) {
    val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ChatCompletionsServer().start()
    /**
     * Unlike the repository test's database, this one does not allow main-thread queries, so DAO
     * calls must run off the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, ChatMessageDatabase::class.java).build()

    /**
     * Every flag answers false, empty or zero except isReady, and getEvents returns the categories
     * passed to the constructor.
     */
    val config = object : ChatStateStore {
        override fun getEvents() = categories
        override fun getUpdates() = emptyFlow<List<TopicInfo>>()
        override fun getConfig() = AlertNotiInfo("Love", "Psychology", "aichat_sub_weekly")
        override fun getItems(language: Language) = emptyList<TopicInfo>()
        override fun isReady() = true
        override fun isLoading() = false
        override fun isActive() = false
        override fun isEnabled() = false
        override fun getCount() = 0
        override fun reset() {}
    }

    /**
     * No OkHttp client or interceptors are added, so requests reach the server without the app's
     * headers.
     */
    private val api: CompletionsApi = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(CompletionsApi::class.java)

    val repository = ChatRepositoryImpl(api, db.chatMessageDao(), config, context, FirebaseFirestore.getInstance())

    fun close() {
        server.stop()
        db.close()
    }
}
