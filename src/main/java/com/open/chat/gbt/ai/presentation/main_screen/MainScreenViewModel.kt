/*
 * Feeds the home screen: on creation it signs in anonymously when no Firebase user exists, starts
 * collectTopicsAndQuestions, and collects stored chat sessions into state as previews.
 * suggestedQuestions is derived from topics each time it is read.
 */
package com.open.chat.gbt.ai.presentation.main_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.TopicInfo
import app.chat2.SessionInfo
import app.chat.screen.toSessionPreview
import app.mainscreen.MainScreenState
import app.mainscreen.collectTopicsAndQuestions
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainScreenViewModel(
    private val chatRepository:
    ChatSessionRepository,
    val configRepository:
    ChatStateStore,
    auth: FirebaseAuth
): ViewModel() {

    private val _sessionList =
        mutableListOf<SessionInfo>()

    val state = MutableStateFlow(
        MainScreenState()
    )

    val uiState = state.asStateFlow()

    /**
     * A plain var, not a flow: changing it does not update uiState, and suggestedQuestions
     * reflects it only when next read.
     */
    var topics =
        listOf<TopicInfo>()

    /**
     * The questions the "let's talk" card draws from: every topic's demo questions.
     */
    val suggestedQuestions
        get() = topics.flatMap { it.demoQuestionsList }

    init {

        // The sign-in is started but not awaited, so the coroutines below may run before a user
        // exists.
        if (auth.currentUser == null) auth.signInAnonymously()

        viewModelScope.launch {
            collectTopicsAndQuestions()
        }

        // Home's history: the stored sessions, each with its last exchange as the preview.
        viewModelScope.launch {
            chatRepository.getMessagesFlow().collect { sessions ->
                state.update { it.copy(sessionInfoList = sessions.map { session -> session.toSessionPreview() }) }
            }
        }

    }
}
