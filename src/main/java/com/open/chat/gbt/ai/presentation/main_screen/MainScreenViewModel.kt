package com.open.chat.gbt.ai.presentation.main_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.TopicInfo
import app.chat2.SessionInfo
import app.mainscreen.MainScreenState
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainScreenViewModel(
    private val chatRepository:
    ChatSessionRepository,
    private val configRepository:
    ChatStateStore,
    auth: FirebaseAuth
): ViewModel() {

    private val _sessionList =
        mutableListOf<SessionInfo>()

    private val _state = MutableStateFlow(
        MainScreenState()
    )

    val uiState = _state.asStateFlow()

    private var items =
        listOf<TopicInfo>()

    /**
     * Runs at creation. The launched coroutine belongs to viewModelScope, so it is cancelled when
     * the ViewModel is cleared.
     */
    init {

        if (auth.f == null) auth.c()

        viewModelScope.launch {
            CollectTopicsAndQuestions(this@MainScreenViewModel)
        }

    }
}
