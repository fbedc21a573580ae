/*
 * Holds the chat screen's state in a StateFlow and turns each ChatBySessionScreenAction into
 * either a direct state change or a coroutine. On creation it starts collecting topics from the
 * ChatStateStore and seeds the suggested-topic sheet with three random demo questions. It then
 * loads a stored session or starts a new one, depending on the sessionId argument. Work that goes
 * through storage or the model is passed to top-level suspend helpers that receive this view
 * model, while simple toggles are applied to _state inside onAction. Bubbles in the message list
 * are looked up by their timeStamp.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.chat.screen.initNewChatSession
import app.chat.screen.loadSessionMessagesFromDb
import app.chat.screen.regenerateAnswerSuspend
import app.chat.screen.setDislikeSelectionSuspend
import app.chat.screen.setLikeSelectionSuspend
import app.chat.screen.setSuggestedQuestionSuspend
import app.chat.screen.submitPrompt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import app.chat.screen.ChatBySessionScreenState
import util.DateFormatter

class ChatBySessionScreenViewModel(
    savedStateHandle: SavedStateHandle,
    internal val chatRepository: ChatSessionRepository,
    private val configRepository: ChatStateStore
) : ViewModel() {
    /**
     * Internal rather than private, so other code in the module can update it, while screens
     * observe only the read-only state below.
     */
    internal val _state = MutableStateFlow(ChatBySessionScreenState())
    val state = _state.asStateFlow()

    /**
     * Replaced by each list the store emits, and nothing else in the class writes it.
     */
    private var historyList: List<TopicInfo> = emptyList()

    /**
     * Read once when the view model is built, so later changes in the store are not reflected in
     * this value.
     */
    val isFeatureEnabled: Boolean = configRepository.isActive()

    init {

        // Collects for as long as viewModelScope lives, which ends when the view model is cleared.
        viewModelScope.launch {
            configRepository.getUpdates().collect {
                historyList = it
            }
        }

        // checkNotNull throws IllegalStateException if the navigation argument is absent. An empty
        // string means a new chat, and any other value must parse as a Long.
        val currentSessionId = checkNotNull(savedStateHandle.get<String>("sessionId"))

        // Flattens every topic's demoQuestionsList into one list. For example, topics with 2 and 3
        // questions give 5, of which three random ones are kept below; with fewer than 3, all are
        // kept.
        val questionCategories = historyList.fold(mutableListOf<SuggestedQuestion>()) { list , category ->
            list.also {
                list.addAll(category.demoQuestionsList)
            }
            list
        }

        _state.update {
            it.copy(
                suggestedTopicsForBottomSheet = historyList,
                demoQuestionsList = questionCategories.shuffled().take(3)
            )
        }

        // hasJustNavigated is set only when an existing session is opened, and it is set before
        // that session's messages are loaded.
        if (currentSessionId.isNotEmpty()) {
            _state.update { it.copy(hasJustNavigated = true) }
            val sessionId = currentSessionId.toLong()
            viewModelScope.launch {
                loadSessionMessagesFromDb(this@ChatBySessionScreenViewModel, sessionId)
            }
        }else {
            viewModelScope.launch {
                initNewChatSession(this@ChatBySessionScreenViewModel)
            }
        }
    }


    fun onAction(action: ChatBySessionScreenAction) {
        when (action) {
            is ChatBySessionScreenAction.ClickSuggestedQuestion -> {
                viewModelScope.launch {
                    setSuggestedQuestionSuspend(this@ChatBySessionScreenViewModel, action.question)
                }
            }

            ChatBySessionScreenAction.ResetAction -> {
                // Only hides the suggested questions area; no other field is reset.
                _state.update { it.copy(
                    isSuggestedQuestionsAreaShown = false,
                ) }
            }
            ChatBySessionScreenAction.ResumeTypingAction -> {
                _state.update { it.copy(
                    isTypewritingEffectActivated = true,
                ) }
            }
            is ChatBySessionScreenAction.SetApiError -> {
                _state.update { it.copy(
                    error = action.error.message,
                    errorInfo = action.error.message,
                ) }
            }
            is ChatBySessionScreenAction.ChangeQuestionInputMethod -> {
                _state.update { it.copy(
                    questionEnteredBy = action.method,
                ) }
            }
            is ChatBySessionScreenAction.ChangeMessagePopupDialogVisibility -> {
                _state.update {
                    // The previously shown bubble is kept when no new message is given
                    if (action.message == null) it.copy(
                        isMessagePopupDialogShown = action.isShown,
                    ) else it.copy(
                        currentMessagePopup = action.message,
                        isMessagePopupDialogShown = action.isShown,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickChangeSuggestedQuestionsSheetVisibility -> {
                _state.update { it.copy(
                    isSuggestedQuestionsSheetShown = action.isVisible,
                ) }
            }
            is ChatBySessionScreenAction.ChangeDislikeFeedbackDialogVisibility -> {
                _state.update { it.copy(isDislikeFeedbackDialogShown = action.isShown) }
            }
            is ChatBySessionScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState -> {
                _state.update { it.copy(
                    hasJustNavigatedFromThemesPreviewScreen = action.newState,
                ) }
            }
            is ChatBySessionScreenAction.FinishTypewritingEffect -> {
                // A null message only clears the screen-wide typewriting flag, and the return
                // leaves onAction without touching the list.
                val updatedMessage = action.message?.copy(isTypewriterActivated = false) ?: run {
                    _state.update { it.copy(
                        isTypewritingEffectActivated = false,
                    ) }
                    return
                }
                // The finished bubble is found by timeStamp and swapped for its copy with
                // isTypewriterActivated false. For example, a bubble stamped 1000 at index 4 is
                // replaced at index 4, and the rest of the list is kept in order.
                val matchedShownChatBubble =
                    _state.value.messageList.find { it.timeStamp == updatedMessage.timeStamp }
                val mutableList = _state.value.messageList.toMutableList()
                val index = _state.value.messageList.indexOf(matchedShownChatBubble)
                mutableList[index] = updatedMessage
                _state.update { it.copy(
                    messageList = mutableList.toList(),
                    isTypewritingEffectActivated = false,
                ) }
            }
            is ChatBySessionScreenAction.ClickLike -> {
                viewModelScope.launch {
                    // Only a click with isSelected true reaches the helper, passing messageId as
                    // the id.
                    val newLikeId = if(!action.isSelected) null else action.messageId
                    if(newLikeId != null) setLikeSelectionSuspend(this@ChatBySessionScreenViewModel, newLikeId, action.isSelected)
                }
            }
            is ChatBySessionScreenAction.ClickDislike -> {
                viewModelScope.launch {
                    // Same rule as ClickLike: when isSelected is false, the launched coroutine
                    // calls nothing.
                    val newDislikeId = if(!action.isSelected) null else action.messageId
                    if(newDislikeId != null) setDislikeSelectionSuspend(this@ChatBySessionScreenViewModel, newDislikeId, action.isSelected)
                }
            }
            is ChatBySessionScreenAction.ClickChangeAnswerTimeVisibility -> {
                // action.id is compared with each bubble's timeStamp, and the matching bubble is
                // replaced by a copy whose isDateTimeShown is the requested value.
                val mutableList = _state.value.messageList.toMutableList()
                val matchedShownChatBubble = mutableList.find { it.timeStamp == action.id }
                val updatedShownChatBubble = matchedShownChatBubble?.copy(
                    isDateTimeShown = action.isVisible
                )

                mutableList[mutableList.indexOf(matchedShownChatBubble)] = updatedShownChatBubble!!
                _state.update {
                    it.copy(
                        messageList = mutableList,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickRegenerateAnswer -> {
                // Read before the coroutine starts, so it marks the moment of the click.
                val currentTimestamp = System.currentTimeMillis()
                // TIMESTAMP separator bubbles are dropped first. For example, [SENT q, TIMESTAMP
                // t, answer a] becomes [q, a]; a is then removed and passed as questionMessage,
                // and messages holds [q]. If the last bubble is SENT, the full filtered list is
                // sent with questionMessage null.
                val chatBubbleList = _state.value.messageList.filter { it.messageType != MessageType.TIMESTAMP }
                    .toMutableList()
                // The last answer is taken off the list unless the last bubble is a sent prompt
                val prevPromptMessage =
                    if (chatBubbleList.last().messageType == MessageType.SENT) null else chatBubbleList.removeLast()

                viewModelScope.launch {
                    regenerateAnswerSuspend(
                        this@ChatBySessionScreenViewModel,
                        timestamp = currentTimestamp,
                        model = action.engine.engine,
                        messages = chatBubbleList,
                        questionMessage = prevPromptMessage,
                    )
                }
            }
            is ChatBySessionScreenAction.ClickSubmitPrompt -> {
                // One clock reading serves as the new bubble's timeStamp, the source of its date
                // and time strings, and the stableSessionId given to submitPrompt.
                val currentTimestamp = System.currentTimeMillis()

                // The prompt text is read from state as typed through PromptChange, and this
                // branch does not clear it.
                val userPrompt = _state.value.prompt
                val date = DateFormatter.formatDate(currentTimestamp)
                val time = DateFormatter.formatTime(currentTimestamp)
                val newMessageBubbleWithLoading = ShownChatBubble(
                    timeStamp = currentTimestamp,
                    convertedDate = date,
                    convertedTime = time,
                    messageType = MessageType.SENT,
                    text = userPrompt
                )

                // Sending a prompt hides the suggested questions area if it is showing.
                if (_state.value.isSuggestedQuestionsAreaShown) {
                    _state.update {
                        it.copy(
                            isSuggestedQuestionsAreaShown = false
                        )
                    }
                }

                viewModelScope.launch {
                    // The typewriting flag is raised inside the coroutine, just before
                    // submitPrompt runs, and FinishTypewritingEffect lowers it again.
                    _state.update { it.copy(isTypewritingEffectActivated = true) }
                    submitPrompt(
                        this@ChatBySessionScreenViewModel,
                        stableSessionId = currentTimestamp,
                        chatEngine = action.engine.engine,
                        sentMessage = newMessageBubbleWithLoading,
                    )
                }
            }

            is ChatBySessionScreenAction.PromptChange -> {
                // Each change replaces the whole prompt string, which ClickSubmitPrompt later
                // reads.
                _state.update {
                    it.copy(
                        prompt = action.text
                    )
                }
            }
        }
    }
}
