/*
 * Handles a regenerate tap by always logging chat_click_regenerate first. It then sends
 * ClickRegenerateAnswer with the current chat engine. For a non-premium user with no quota left,
 * it instead logs chat_limited and sends reset, resume-typing and API-error actions.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import android.content.Context
import androidx.compose.runtime.State
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

internal class RegenerateHandler(
    private val context: Context,
    private val chatState: SharedState,
    private val viewModel: ChatBySessionScreenViewModel,
    private val remainingQuota: State<Int>,
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(
            context = context,
            name = "chat_click_regenerate",
        )
        // A null premium flag counts as not premium, so that user goes through the quota check.
        val isPremium = chatState.isPremium ?: false
        val chatEngine = chatState.chatEngine
        // Premium users skip the quota check entirely.
        if (isPremium) viewModel.onAction(
            action = ChatBySessionScreenAction.ClickRegenerateAnswer(engine = chatEngine!!)
        )
        else {
            // Zero or negative remaining quota blocks the request, while a value of 1 still
            // regenerates.
            if (remainingQuota.value <= 0) {
                AnalyticsLogger.logEvent(context = context, name = "chat_limited")
                // The blocked path sends three actions in a fixed order: reset, then resume
                // typing, then the API error.
                viewModel.onAction(
                    action = ChatBySessionScreenAction.ResetAction
                )
                viewModel.onAction(
                    action = ChatBySessionScreenAction.ResumeTypingAction
                )
                viewModel.onAction(
                    action = ChatBySessionScreenAction.SetApiError()
                )
            } else {
                viewModel.onAction(
                    action = ChatBySessionScreenAction.ClickRegenerateAnswer(
                        engine = chatEngine!!
                    )
                )
            }
        }
    }
}
