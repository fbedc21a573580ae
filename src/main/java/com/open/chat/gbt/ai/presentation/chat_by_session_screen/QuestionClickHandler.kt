/*
 * Handles a tap on a suggested question. It logs an analytics event carrying the question's
 * category and id, then sends a ClickSuggestedQuestion action to the view model.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import android.content.Context
import app.ai.SuggestedQuestion
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

internal class QuestionClickHandler(
    private val chatState: SharedState,
    private val context: Context,
    private val viewModel: ChatBySessionScreenViewModel,
) : (SuggestedQuestion) -> Unit {
    override fun invoke(question: SuggestedQuestion) {
        // A non-empty remoteNotiId selects the noti_ event name, and an empty one selects the
        // plain chat event.
        val eventName = if (chatState.remoteNotiId.isNotEmpty()) "noti_chat_click_question_temp" else "chat_click_question_temp"

        AnalyticsLogger.logEvent(
            context = context, name = eventName, params = hashMapOf(
                "topics_name" to question.category,
                "id_question" to question.id
            )
        )

        viewModel.onAction(
            ChatBySessionScreenAction.ClickSuggestedQuestion(
                question = question
            )
        )
    }

}
