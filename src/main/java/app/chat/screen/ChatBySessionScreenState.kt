/*
 * Immutable snapshot of what the chat-by-session screen shows: the session, its message bubbles,
 * suggested topics and questions, the prompt text, loading and dialog flags, and error text. The
 * functions here change it by copying it inside the view model's state update, so each change
 * yields a new instance.
 */
package app.chat.screen

import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble

/**
 * Every field has a default, so ChatBySessionScreenState() is a valid start: no messages, nothing
 * loading, no error, and errorInfo set to "Initialized".
 */
data class ChatBySessionScreenState(
    val sessionInfo: SessionInfo = SessionInfo(),

    val messageList: List<ShownChatBubble> = emptyList(),
    val currentMessagePopup: ShownChatBubble = ShownChatBubble(),
    val listDate: List<String> = emptyList(),

    val suggestedTopicsForBottomSheet: List<TopicInfo> = emptyList(),

    val suggestedTopicsForScrollableArea: List<TopicInfo> = emptyList(),
    val demoQuestionsList: List<SuggestedQuestion> = emptyList(),
    val prompt: String = "",
    val suggestedQuestion: SuggestedQuestion? = null,
    val isSuggestedQuestionsSheetShown: Boolean = false,

    val isLoading: Boolean = false,
    val isTypewritingEffectActivated: Boolean = false,
    val isLoadingFromDb: Boolean = false,
    val questionEnteredBy: String = "",
    val isDislikeFeedbackDialogShown: Boolean = false,
    val isMessagePopupDialogShown: Boolean = false,
    val isSuggestedQuestionsAreaShown: Boolean = false,
    val hasJustNavigatedFromThemesPreviewScreen: Boolean = false,

    val error: String? = null,
    val errorInfo: String = "Initialized",
    val hasJustNavigated: Boolean = false,
    val isResponseReceived: Boolean = false,
    val isRegenerateButtonShown: Boolean = false,
    val pendingResponse: String? = null,
    )
