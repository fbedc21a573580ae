/*
 * Backs the chat screen by holding a single ChatScreenState in a MutableStateFlow that the UI
 * reads through stateFlow, while every change goes through _uiState.update with a copy. At
 * construction it reads navigation arguments, resolves the topic against the topic list from the
 * config store, and fills the suggested topics and demo questions. For the "General" topic it
 * seeds the prompt from a demo question or remote question; for any other topic it sets isLoading
 * and launches loadTopicSession. After that, onAction turns each UI action into a state copy, and
 * the actions that submit, regenerate, pick a question or rate a message hand off to app.chat
 * helpers inside viewModelScope.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import app.chat.ChatScreenState
import app.chat.SubmitPromptCoroutine
import app.chat.loadTopicSession
import app.chat.onRegenerateAnswer
import app.chat.onSuggestedQuestion
import app.chat.selectDislikeStatus
import app.chat.selectLikeStatus
import util.DateFormatter

class ChatScreenViewModel(
    savedStateHandle: SavedStateHandle,
    internal val chatRepository: ChatSessionRepository,
    private val configRepository: ChatStateStore,
) : ViewModel() {

    /**
     * Internal rather than private so that module code such as loadTopicSession, which receives
     * this view model, can write state; the UI only ever sees the read-only stateFlow.
     */
    internal val _uiState = MutableStateFlow(ChatScreenState())
    val stateFlow = _uiState.asStateFlow()

    /**
     * Cached config topics that the collector below replaces on every emission; init uses whatever
     * list is held at the moment of each lookup.
     */
    private var topics = emptyList<TopicInfo>()
    /**
     * Read once at construction and not observed afterwards.
     */
    val isConfigEnabled = configRepository.isActive()

    init {
        // The lookups below read the topics, so the first list is there before them (a flow that ends
        // empty, its errors swallowed, leaves none); the collector keeps later ones (another language).
        topics = runBlocking { configRepository.getUpdates().firstOrNull() }.orEmpty()
        // This collector lives as long as viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            configRepository.getUpdates()
                .collect {
                    topics = it
                }
        }

        // Each checkNotNull throws IllegalStateException if the route did not supply the key, but
        // an empty string passes and is treated below as "not given".
        val screenTopic = checkNotNull(savedStateHandle.get<String>("topic"))
        val baseQuestionId = checkNotNull(savedStateHandle.get<String>("questionId"))
        val baseQuestionTopic = checkNotNull(savedStateHandle.get<String>("demoTopic"))

        val baseQuestionRemoteId = checkNotNull(savedStateHandle.get<String>("remoteQuestion"))
        val remoteQuestionTopic = checkNotNull(savedStateHandle.get<String>("remoteTopic"))
        // A non-empty remote topic wins over the screen topic, so remoteTopic "" with topic
        // "Health" gives "Health", while remoteTopic "Travel" gives "Travel".
        val topicType = remoteQuestionTopic.ifEmpty { screenTopic }
        // Shows the config name of the topic whose realName matches, and falls back to the raw
        // topic string when no topic matches.
        val configTopicName = topics.find { it.realName == topicType }?.name ?: topicType

        _uiState.update {
            it.copy(
                topicType = topicType,
                displayTopicName = configTopicName
            )
        }
        val topicList = mutableListOf<TopicInfo>()
        val questionList = mutableListOf<SuggestedQuestion>()
        val topicType2 =  stateFlow.value.topicType
        // For a specific topic, the sheet offers only that topic plus three random demo questions
        // from it, and both lists stay empty if the config has no such topic. For "General", the
        // sheet gets every topic.
        if (topicType2 != "General") {
                val topicInfoFound =
                    topics.find { it.realName == topicType2 }
                topicInfoFound?.let {
                    val questions = it.demoQuestionsList.shuffled()
                    questionList.addAll(questions.take(3))
                topicList.add(topicInfoFound)
                }
            } else {
            for (topic in topics) {
                val topicQuestionList = topic.demoQuestionsList.shuffled().take(2)
            }
            topicList.addAll(topics)
            }

            // Both lists are published in one update so the sheet and the question area never show
            // a mismatched pair.
            _uiState.update {
                it.copy(
                    suggestedTopicsForBottomSheet = topicList.toList(),
                    demoQuestionsList = questionList.toList()
                )
            }

            // Only "General" seeds a prompt from the navigation arguments, and questionId takes
            // priority; remoteQuestion is used only when questionId is empty.
            if (topicType == "General") {
                val questionText: String?
                if (baseQuestionId.isNotEmpty()) {
                    var baseQuestion: SuggestedQuestion? = null
                    // The break leaves only the question scan, and the outer loop keeps going, so
                    // a later topic with the same realName can still supply the match.
                    for (topic in topics) {
                        if (topic.realName == baseQuestionTopic) {
                            if (topic.demoQuestionsList.isNotEmpty()) {
                                for (question in topic.demoQuestionsList) {
                                    if (question.id == baseQuestionId) {
                                        baseQuestion = question
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (baseQuestion != null) {
                        questionText = baseQuestion.question
                    } else {
                        questionText = null
                    }
                    // An id that matches no question leaves the prompt and isLoading untouched.
                    if (questionText != null) {
                        _uiState.update {
                            it.copy(
                                prompt = questionText,
                                suggestedQuestion = baseQuestion,
                                questionEnteredBy = "temp"
                            )
                        }
                        resetLoading()
                    }
                } else {
                    // The remote question string is used directly as the prompt text rather than
                    // looked up.
                    if (baseQuestionRemoteId.isNotEmpty()) {
                            _uiState.update {
                                it.copy(
                                    prompt = baseQuestionRemoteId,
                                    questionEnteredBy = "temp"
                                )
                        }
                        resetLoading()
                    }
                }
            } else {
                // isLoading is set before the launch so it is already true in the first state the
                // UI collects.
                _uiState.update {
                    it.copy(
                        isLoading = true
                    )
                }
                viewModelScope.launch {
                    loadTopicSession(this@ChatScreenViewModel, topicType)
                }
            }
    }

    /**
     * Called from init after a prompt is seeded; it is also reachable by module helpers because it
     * is internal.
     */
    internal fun resetLoading() {
        _uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    /**
     * Branches that only change UI flags update the state at once, while branches that talk to the
     * repository or the engine launch in viewModelScope, so their effects arrive later.
     */
    fun onAction(action: ChatScreenAction) {
        when(action) {
            is ChatScreenAction.ClickSubmitPrompt -> {
                val engine = action.engine.engine
                // One millisecond value serves as the bubble's timestamp, as the source of its
                // formatted date and time, and as chatTopicId, which keeps them consistent.
                val sentMessageTime = System.currentTimeMillis()
                val newPrompt = stateFlow.value.prompt
                val sentMessage = ShownChatBubble(
                    timeStamp = sentMessageTime,
                    convertedDate = DateFormatter.formatDate(sentMessageTime),
                    convertedTime = DateFormatter.formatTime(sentMessageTime),
                    messageType = MessageType.SENT,
                    text = newPrompt
                )
                // The guard skips the update once the suggestions area is already hidden, so only
                // the first submit changes it.
                if (stateFlow.value.isSuggestedQuestionsAreaShown) {
                    _uiState.update {
                        it.copy(
                            isSuggestedQuestionsAreaShown = false
                        )
                    }
                }
                viewModelScope.launch {
                    // The typewriter flag is raised before submission, and the
                    // FinishTypewritingEffect branch lowers it.
                    _uiState.update {
                        it.copy(isTypewritingEffectActivated = true)
                    }
                    SubmitPromptCoroutine(
                        cMessage = sentMessage,
                        chatTopicId = sentMessageTime,
                        chatEngine =  engine
                    )
                }
            }
            is ChatScreenAction.PromptChange -> {
                _uiState.update {
                    it.copy(
                        prompt = action.text
                    )
                }
            }
            is ChatScreenAction.ClickRegenerateAnswer -> {
                val engine = action.engine.engine
                val regenerateTime = System.currentTimeMillis()
                // TIMESTAMP separator entries are dropped so that only real messages are passed on
                // as type and text pairs.
                val messageList = stateFlow.value.messageList.filter {
                    it.messageType != MessageType.TIMESTAMP
                }.toMutableList()
                var chatBubble: ShownChatBubble? = null
                // The last answer is taken out of the list so that it can be regenerated
                if (messageList.last().messageType != MessageType.SENT) chatBubble = messageList.removeLastOrNull()

                viewModelScope.launch {
                    _uiState.update {
                        it.copy(isTypewritingEffectActivated = true)
                    }
                    // When the last message was the user's prompt, chatBubble stays null and
                    // oldList ends with that SENT entry.
                    onRegenerateAnswer(
                        regenerateTime = regenerateTime,
                        oldList = messageList.map { it.messageType to it.text },
                        chatBubble = chatBubble,
                        engine = engine
                    )
                }
            }
            is ChatScreenAction.ClickChangeAnswerTimeVisibility -> {
                // Messages are keyed by timeStamp, so the message whose timestamp equals action.id
                // gets its date and time visibility set.
                val timestampState = action.isVisible
                val modifiedMessages = stateFlow.value.messageList.toMutableList()
                val foundMessage = modifiedMessages.find { it.timeStamp == action.id }
                val updatedMessage = foundMessage?.copy(isDateTimeShown = timestampState)
                modifiedMessages[modifiedMessages.indexOf(foundMessage)] = updatedMessage!!
                _uiState.update {
                    it.copy(
                        messageList = modifiedMessages
                    )
                }
            }
            is ChatScreenAction.ClickChangeChatEngineInfoDialogVisibility -> {
                _uiState.update {
                    it.copy(
                        isChatEngineInfoDialogShown = action.isVisible
                    )
                }
            }
            is ChatScreenAction.ClickChangeSuggestedQuestionsSheetVisibility -> {
                if (action.isVisible) {
                    _uiState.update {
                        it.copy(
                            isSuggestedQuestionsSheetShown = true
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            isSuggestedQuestionsSheetShown = false
                        )
                    }
                }
            }
            is ChatScreenAction.ClickSuggestedQuestion -> {
                viewModelScope.launch {
                    // The helper returns a pair: first is the prompt text and second is the
                    // suggested question, and both are stored together with the sheet closed.
                    val result = onSuggestedQuestion(action.question)
                    _uiState.update {
                        it.copy(
                            isSuggestedQuestionsSheetShown = false,
                            suggestedQuestion = result.second,
                            prompt = result.first
                        )
                    }
                }
            }
            is ChatScreenAction.FinishTypewritingEffect -> {
                // With a message, its copy with the typewriter turned off replaces the entry that
                // has the same timeStamp; with null, only the screen-wide flag is cleared.
                val message = action.message
                if (message != null) {
                    val newMessage = message.copy(isTypewriterActivated = false)
                    val messageList = stateFlow.value.messageList.toMutableList()
                    val index = messageList.indexOfFirst { it.timeStamp == message.timeStamp }
                    messageList[index] = newMessage

                    _uiState.update {
                        it.copy(
                            messageList = messageList.toList(),
                            isTypewritingEffectActivated = false
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            isTypewritingEffectActivated = false
                        )
                    }
                }
            }
            is ChatScreenAction.ChangeQuestionInputMethod -> {
                _uiState.update {
                    it.copy(
                        questionEnteredBy = action.method
                    )
                }
            }
            is ChatScreenAction.ClickLike -> {
                // Like and dislike persistence is handed off with the message id and the new
                // selection, and this branch makes no change to the state.
                viewModelScope.launch {
                    selectLikeStatus(action.messageId, action.isSelected)
                }
            }
            is ChatScreenAction.ClickDislike -> {
                viewModelScope.launch {
                    selectDislikeStatus(action.messageId, action.isSelected)
                }
            }
            is ChatScreenAction.ChangeMessagePopupDialogVisibility -> {
                val message = action.message
                _uiState.update {
                    // A null message changes only visibility and keeps the previous
                    // currentMessagePopup, so a hide action needs no message.
                    if (message == null) {
                        it.copy(
                            isMessagePopupDialogShown = action.isShown
                        )
                    } else {
                        it.copy(
                            isMessagePopupDialogShown = action.isShown,
                            currentMessagePopup = message,
                        )
                    }
                }
            }
            is ChatScreenAction.SetApiError -> {
                // The same error message fills both error and errorInfo.
                _uiState.update {
                    it.copy(
                        error = action.error.message,
                        errorInfo = action.error.message
                    )
                }
            }
            is ChatScreenAction.ClearConversation -> {
                _uiState.update {
                    it.copy(
                        isTypewritingEffectActivated = true
                    )
                }
            }

            is ChatScreenAction.ClearPrompt -> {
                // Clearing the prompt also hides the suggested-questions area, just as a submit
                // does.
                _uiState.update {
                    it.copy(
                        prompt = "",
                        isSuggestedQuestionsAreaShown = false
                    )
                }
            }
            is ChatScreenAction.ChangeDislikeFeedbackDialogVisibility -> {
                // A plain setter for the dislike feedback dialog flag.
                _uiState.update { it.copy(isDislikeFeedbackDialogShown = action.isShown) }
            }
            is ChatScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState -> {
                // Stores the flag as given; this view model does not read it anywhere.
                _uiState.update {
                    it.copy(
                        hasJustNavigatedFromThemesPreviewScreen = action.newState
                    )
                }
            }
        }
    }
}
