/*
 * Handles a tap on a suggested question. It logs the question's category and id under an event
 * name that depends on whether a remote notification id is present, then sends the question to the
 * view model.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import android.content.Context
import app.ai.SuggestedQuestion
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

class OnSuggestedQuestionClick(
    private val chatState: SharedState,
    private val context: Context,
    private val onSend: () -> Unit,
    private val viewModel: ChatScreenViewModel
) : (SuggestedQuestion) -> Unit {
    override fun invoke(suggestedQuestion: SuggestedQuestion) {
        val idKey = "id_question"
        val nameKey = "topics_name"
        // A non-empty remoteNotiId switches the event to its noti-prefixed name. The same check
        // also triggers onSend before the action is dispatched.
        val eventName = if (chatState.remoteNotiId.isNotEmpty()) {
            "noti_chat_click_question_temp"
        } else {
            "chat_click_question_temp"
        }
        val bundle = hashMapOf<String, Any>(
            nameKey to suggestedQuestion.category,
            idKey to suggestedQuestion.id
        )
        AnalyticsLogger.logEvent(context, eventName, bundle)
        if (chatState.remoteNotiId.isNotEmpty()) {
            onSend.invoke()
        }
        viewModel.onAction(
            ChatScreenAction.ClickSuggestedQuestion(
                question = suggestedQuestion
            )
        )
    }
}
