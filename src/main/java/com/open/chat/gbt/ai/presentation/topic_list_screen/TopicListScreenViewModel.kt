package com.open.chat.gbt.ai.presentation.topic_list_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.topiclist.TopicListState
import chat.domain.ChatStateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the topic list ("topics"): the topics the config store publishes, kept up to date for as
 * long as the view model lives.
 */
class TopicListScreenViewModel(
    private val configRepository: ChatStateStore,
) : ViewModel() {
    private val mutableState = MutableStateFlow(TopicListState())

    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            configRepository.getUpdates().collect { topics ->
                mutableState.update { it.copy(topics = topics) }
            }
        }
    }
}
