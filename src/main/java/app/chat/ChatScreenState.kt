/*
 * Immutable snapshot of everything the chat screen shows; the defaults describe an empty
 * General-topic chat with no loading, dialog or error.
 */
package app.chat

import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble

/**
 * Changes are made by copying, as the session loader does inside _uiState.update. isLoading and
 * isLoadingMessagesFromDb, with the engine's own loading flag, decide whether ChatItemContent
 * shows loading dots.
 */
data class ChatScreenState(
    val sessionInfo: SessionInfo = SessionInfo(),
    val messageList: List<ShownChatBubble> = emptyList(),
    val listDate: List<String> = emptyList(),
    val suggestedTopicsForBottomSheet: List<TopicInfo> = emptyList(),
    val suggestedTopicsForScrollableArea: List<TopicInfo> = emptyList(),
    val demoQuestionsList: List<SuggestedQuestion> = emptyList(),
    val currentMessagePopup: ShownChatBubble = ShownChatBubble(),
    val prompt: String = "",
    val topicType: String = "General",
    val displayTopicName: String = "General",
    val suggestedQuestion: SuggestedQuestion? = null,
    val isChatEngineInfoDialogShown: Boolean = false,
    val isSuggestedQuestionsSheetShown: Boolean = false,
    val isLoading: Boolean = false,
    val isTypewritingEffectActivated: Boolean = false,
    val isLoadingMessagesFromDb: Boolean = false,
    val questionEnteredBy: String = "",
    val isDislikeFeedbackDialogShown: Boolean = false,
    val isMessagePopupDialogShown: Boolean = false,
    val isSuggestedQuestionsAreaShown: Boolean = false,
    val hasJustNavigatedFromThemesPreviewScreen: Boolean = false,
    val error: String? = null,
    val errorInfo: String = "Initialized",
    val hasResponse: Boolean = false,
    val pendingMessage: String? = null,
)
