package com.open.chat.gbt.ai.presentation.assistant_screen

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ai.AlertNotiInfo
import app.ai.Category
import app.ai.CategoryOption
import app.ai.Language
import app.ai.TopicInfo
import app.api.CompletionsApi
import app.chat2.ReplyTone
import app.chat3.ChatRepositoryImpl
import chat.domain.ChatStateStore
import com.google.firebase.firestore.FirebaseFirestore
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import screens.awaitOnMain
import stubs.server.ChatCompletionsServer

/** The writing assistant fills its category's template and gets the text from the stand-in chat server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssistantScreenViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = ChatCompletionsServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, ChatMessageDatabase::class.java).allowMainThreadQueries().build()

    /** Remote config holding one category with the "email" option. */
    private val config = object : ChatStateStore {
        override fun getEvents() = flowOf(listOf(Category("writing", "Writing", listOf(
            CategoryOption("email", "Email", "Write an email", listOf("Write a [length] email in a [tone] tone about", "[content]"))
        ))))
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

    private val api: CompletionsApi = Retrofit.Builder().baseUrl(server.url())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(CompletionsApi::class.java)

    @After
    fun close() {
        server.stop()
        db.close()
    }

    @Test
    fun generatesTextForTheOptionsTemplate() {
        val repository = ChatRepositoryImpl(api, db.chatMessageDao(), config, context, FirebaseFirestore.getInstance())
        val vm = AssistantScreenViewModel(SavedStateHandle(mapOf("optionId" to "email")), repository, config)
        awaitOnMain { vm.uiState.value.screenTitle == "Writing" }

        vm.handleAction(AssistantAction.TextFieldChange(TextFieldValue(" my new neighbour ")))
        vm.handleAction(AssistantAction.ClickAssistantTone(ReplyTone.FUNNY))
        vm.handleAction(AssistantAction.Generate)
        awaitOnMain { !vm.uiState.value.isLoading }

        val text = vm.uiState.value.generatedText
        assertTrue(text, text.contains("Write a medium-length email in a funny tone about my new neighbour."))
        assertEquals(null, vm.uiState.value.error)
    }
}
