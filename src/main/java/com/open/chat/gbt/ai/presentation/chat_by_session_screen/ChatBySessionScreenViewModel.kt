package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import domain.CategoryWithQuestionsJson
import domain.QuestionJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import app.chat.screen.ChatBySessionScreenState
import util.DateFormatter

internal class ChatBySessionScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val chatRepository: ChatSessionRepository,
    private val configRepository: ChatStateStore
) : ViewModel() {
    private val _state = MutableStateFlow(ChatBySessionScreenState())
    val state = _state.asStateFlow()

    private var historyList: List<CategoryWithQuestionsJson> = emptyList()

    val isFeatureEnabled: Boolean = configRepository.isActive()

    init {

        viewModelScope.launch {
            configRepository.getHistoryList().collect {
                historyList = it
            }
        }

        // A missing "sessionId" argument throws IllegalStateException here. An empty string starts
        // a new chat session instead of loading one.
        val currentSessionId = checkNotNull(savedStateHandle.get<String>("sessionId"))

        // This uses historyList as it stands at this point. Later emissions from the collector
        // above update only the field, not the state. For example, two categories with 4 and 5
        // questions flatten to 9 questions.
        val questionCategories = historyList.fold(mutableListOf<QuestionJson>()) { list , category ->
            list.also {
                list.addAll(category.questions)
            }
            list
        }

        // take(3) picks three random questions, or all of them when fewer than three exist.
        _state.update {
            it.copy(
                historyList = historyList,
                examples = questionCategories.shuffled().take(3)
            )
        }

        if (currentSessionId.isNotEmpty()) {
            _state.update { it.copy(hasJustNavigated = true) }
            // Non-empty ids must be numeric, because toLong throws NumberFormatException
            // otherwise.
            val sessionId = currentSessionId.toLong()
            viewModelScope.launch {
                chatRepository.loadSessionMessagesFromDb(sessionId)
            }
        }else {
            viewModelScope.launch {
                chatRepository.initNewChatSession()
            }
        }
    }


    fun onAction(action: ChatBySessionScreenAction) {
        when (action) {
            is ChatBySessionScreenAction.ClickSuggestedQuestion -> {
                viewModelScope.launch {
                    chatRepository.setSuggestedQuestion(action.question)
                }
            }

            ChatBySessionScreenAction.ResetAction -> {
                _state.update { it.copy(
                    needsReset = false,
                ) }
            }
            ChatBySessionScreenAction.ResumeTypingAction -> {
                _state.update { it.copy(
                    isTypewritingActive = true,
                ) }
            }
            is ChatBySessionScreenAction.SetApiError -> {
                // Both error fields receive the same message text.
                _state.update { it.copy(
                    apiError = action.error.message,
                    apiErrorMessage = action.error.message,
                ) }
            }
            is ChatBySessionScreenAction.ChangeQuestionInputMethod -> {
                _state.update { it.copy(
                    questionInputMethod = action.method,
                ) }
            }
            is ChatBySessionScreenAction.ChangeMessagePopupDialogVisibility -> {
                _state.update {
                    // The previously shown bubble is kept when no new message is given
                    if (action.message == null) it.copy(
                        showMessagePopupDialog = action.isShown,
                    ) else it.copy(
                        showedChatBubbleOnMessagePopup = action.message,
                        showMessagePopupDialog = action.isShown,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickChangeSuggestedQuestionsSheetVisibility -> {
                _state.update { it.copy(
                    showHistorySheet = action.isVisible,
                ) }
            }
            is ChatBySessionScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState -> {
                _state.update { it.copy(
                    hasJustNavigatedFromThemesPreviewScreen = action.newState,
                ) }
            }
            is ChatBySessionScreenAction.FinishTypewritingEffect -> {
                // A null message only switches typing off, and the return leaves onAction without
                // touching any bubble.
                val updatedMessage = action.message?.copy(isTypewriterActivated = false) ?: run {
                    _state.update { it.copy(
                        isTypewritingActive = false,
                    ) }
                    return
                }
                // The message must already be in the list. It is located by timeStamp, and the
                // first bubble with an equal timestamp is replaced.
                val matchedShownChatBubble =
                    _state.value.chatMessagesList.find { it.timeStamp == updatedMessage.timeStamp }
                val mutableList = _state.value.chatMessagesList.toMutableList()
                val index = _state.value.chatMessagesList.indexOf(matchedShownChatBubble)
                mutableList[index] = updatedMessage
                _state.update { it.copy(
                    chatMessagesList = mutableList.toList(),
                    isTypewritingActive = false,
                ) }
            }
            is ChatBySessionScreenAction.ClickLike -> {
                viewModelScope.launch {
                    // Deselecting sends nothing to the repository. Only a selection is stored.
                    val newLikeId = if(!action.isSelected) null else action.messageId
                    if(newLikeId != null) chatRepository.setLikeSelection(newLikeId)
                }
            }
            is ChatBySessionScreenAction.ClickDislike -> {
                viewModelScope.launch {
                    val newDislikeId = if(!action.isSelected) null else action.messageId
                    if(newDislikeId != null) chatRepository.setDislikeSelection(newDislikeId)
                }
            }
            is ChatBySessionScreenAction.ClickChangeAnswerTimeVisibility -> {
                val mutableList = _state.value.chatMessagesList.toMutableList()
                // The bubble with timeStamp equal to action.id must be present, or the !! below
                // throws.
                val matchedShownChatBubble = mutableList.find { it.timeStamp == action.id }
                val updatedShownChatBubble = matchedShownChatBubble?.copy(
                    isDateTimeShown = action.isVisible
                )

                mutableList[mutableList.indexOf(matchedShownChatBubble)] = updatedShownChatBubble!!
                _state.update {
                    it.copy(
                        chatMessagesList = mutableList,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickRegenerateAnswer -> {
                // The timestamp is taken on the caller's thread, before the coroutine starts.
                val currentTimestamp = System.currentTimeMillis()
                // Timestamp separator bubbles are dropped before checking the last entry. The
                // remaining list must not be empty, since last() throws on an empty list.
                val chatBubbleList = _state.value.chatMessagesList.filter { it.messageType != MessageType.TIMESTAMP }
                    .toMutableList()
                // The last answer is taken off the list unless the last bubble is a sent prompt
                val prevPromptMessage =
                    if (chatBubbleList.last().messageType == MessageType.SENT) null else chatBubbleList.removeLast()

                viewModelScope.launch {
                    chatRepository.regenerateAnswer(
                        currentTimestamp = currentTimestamp,
                        engine = action.engine.engine,
                        chatMessagesList = chatBubbleList,
                        prevPromptMessage = prevPromptMessage,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickSubmitPrompt -> {
                // The same timestamp identifies the new bubble and is passed to the repository, so
                // both refer to one moment.
                val currentTimestamp = System.currentTimeMillis()

                // The prompt is read as it is at click time and is not cleared here.
                val userPrompt = _state.value.prompt
                val date = DateFormatter.formatDate(currentTimestamp)
                val time = DateFormatter.formatTime(currentTimestamp)
                val newMessageBubbleWithLoading = ShownChatBubble(
                    timeStamp = currentTimestamp,
                    date = date,
                    time = time,
                    messageType = MessageType.SENT,
                    messageText = userPrompt
                )

                // Submitting a prompt consumes any pending reset request.
                if (_state.value.needsReset) {
                    _state.update {
                        it.copy(
                            needsReset = false
                        )
                    }
                }

                viewModelScope.launch {
                    chatRepository.submitPrompt(
                        currentTimestamp = currentTimestamp,
                        engine = action.engine.engine,
                        newMessageBubbleWithLoading = newMessageBubbleWithLoading,
                    )
                }
            }

            is ChatBySessionScreenAction.PromptChange -> {
                _state.update {
                    it.copy(
                        prompt = action.text
                    )
                }
            }
        }
    }
}
