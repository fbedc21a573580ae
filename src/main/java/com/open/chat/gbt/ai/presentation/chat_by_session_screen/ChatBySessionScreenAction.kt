/*
 * Lists, as a sealed set, the events the chat screen hands to
 * ChatBySessionScreenViewModel.onAction, which has a branch for every case. Data cases carry the
 * values their branch needs, such as an engine, a bubble or a selection flag. The two object cases
 * carry nothing.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import app.chat2.ShownChatBubble
import app.ai.ChatEngine
import app.ai.ChatErrorType
import app.ai.SuggestedQuestion

sealed interface ChatBySessionScreenAction {
    data class ClickLike(val isSelected: Boolean, val messageId: Long) : ChatBySessionScreenAction
    data class ClickDislike(val isSelected: Boolean, val messageId: Long) : ChatBySessionScreenAction
    data class ChangeMessagePopupDialogVisibility(val isShown: Boolean, val message: ShownChatBubble?) : ChatBySessionScreenAction
    data class ChangeQuestionInputMethod(val method: String) : ChatBySessionScreenAction
    data class PromptChange(val text: String) : ChatBySessionScreenAction
    data class ClickSubmitPrompt(val engine: ChatEngine) : ChatBySessionScreenAction
    data class ClickRegenerateAnswer(val engine: ChatEngine) : ChatBySessionScreenAction
    /**
     * id is matched against a bubble's timeStamp, not a database id, when the handler toggles that
     * bubble's date and time.
     */
    data class ClickChangeAnswerTimeVisibility(
        val id: Long,
        val isVisible: Boolean
    ) :
        ChatBySessionScreenAction
    data class ClickChangeSuggestedQuestionsSheetVisibility(
        val isVisible: Boolean
    ) : ChatBySessionScreenAction
    data class ClickSuggestedQuestion(val question: SuggestedQuestion) :
        ChatBySessionScreenAction
    data class ChangeHasJustNavigatedFromThemesPreviewScreenState(val newState: Boolean) : ChatBySessionScreenAction
    /**
     * With no argument the error is EXCEED_FREE_MESS_LIMIT, and its message fills both error
     * fields of the state.
     */
    data class SetApiError(val error: ChatErrorType = ChatErrorType.EXCEED_FREE_MESS_LIMIT) : ChatBySessionScreenAction
    object ResetAction : ChatBySessionScreenAction
    data class FinishTypewritingEffect(val message: ShownChatBubble?) : ChatBySessionScreenAction
    object ResumeTypingAction : ChatBySessionScreenAction
    data class ChangeDislikeFeedbackDialogVisibility(val isShown: Boolean) : ChatBySessionScreenAction
}
