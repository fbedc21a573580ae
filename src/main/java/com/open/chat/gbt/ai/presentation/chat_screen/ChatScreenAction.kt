/*
 * Defines every event the chat screen view model accepts through onAction. The callback classes
 * and the effect job in this package each build one of these and send it on, so adding a case here
 * means handling it wherever the view model switches on this interface.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import app.ai.ChatErrorType
import app.ai.ChatEngine
import app.ai.SuggestedQuestion
import app.chat2.ShownChatBubble

sealed interface ChatScreenAction {
    data class PromptChange(val text: String) : ChatScreenAction
    object ClearPrompt : ChatScreenAction
    object ClearConversation : ChatScreenAction
    data class ClickSubmitPrompt(val engine: ChatEngine) : ChatScreenAction
    data class ClickRegenerateAnswer(val engine: ChatEngine) : ChatScreenAction
    data class ClickChangeAnswerTimeVisibility(val id: Long, val isVisible: Boolean) : ChatScreenAction
    /**
     * The message is null when the popup is being closed, as DismissMessagePopup sends, and set to
     * the chosen bubble when it opens.
     */
    data class ChangeMessagePopupDialogVisibility(
        val isShown: Boolean,
        val message: ShownChatBubble?
    ) : ChatScreenAction
    data class ClickChangeChatEngineInfoDialogVisibility(val isVisible: Boolean) : ChatScreenAction
    data class ClickChangeSuggestedQuestionsSheetVisibility(val isVisible: Boolean) : ChatScreenAction
    data class ClickSuggestedQuestion(val question: SuggestedQuestion) : ChatScreenAction
    data class ChangeQuestionInputMethod(val method: String) : ChatScreenAction
    /**
     * The default is the free message limit error, which OnRegenerateClick relies on by calling
     * SetApiError() with no argument.
     */
    data class SetApiError(val error: ChatErrorType = ChatErrorType.EXCEED_FREE_MESS_LIMIT) : ChatScreenAction
    data class FinishTypewritingEffect(
        val message: ShownChatBubble?,
    ) : ChatScreenAction
    /**
     * OnThemeClick sets this to true before opening the themes preview, and ChatScreenEffectJob
     * sets it back to false when an answer is not counted.
     */
    data class ChangeHasJustNavigatedFromThemesPreviewScreenState(
        val newState: Boolean
    ) : ChatScreenAction
    data class ClickLike(
        val isSelected: Boolean,
        val messageId: Long
    ) : ChatScreenAction
    data class ClickDislike(
        val isSelected: Boolean,
        val messageId: Long
    ) : ChatScreenAction
    data class ChangeDislikeFeedbackDialogVisibility(val isShown: Boolean) : ChatScreenAction
}
