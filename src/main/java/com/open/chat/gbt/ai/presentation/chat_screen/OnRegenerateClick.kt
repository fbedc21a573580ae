/*
 * Handles a regenerate tap. After logging the click, premium users and free users with messages
 * left regenerate with the shared state's current engine.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

class OnRegenerateClick(
    private val context: Context,
    private val chatState: SharedState,
    private val viewModel: ChatScreenViewModel,
    private val remainingMessages: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "chat_click_regenerate", null)
        // Comparing to true sends a null premium flag down the free-user path.
        if (chatState.isPremium == true) {
            viewModel.onAction(ChatScreenAction.ClickRegenerateAnswer(chatState.chatEngine!!))
        } else {
            if (remainingMessages.value > 0) {
                viewModel.onAction(ChatScreenAction.ClickRegenerateAnswer(chatState.chatEngine!!))
            } else {
                // With zero or fewer messages left, it logs the limit, clears the prompt and then
                // the conversation, and sets the default free limit error, in that order.
                AnalyticsLogger.logEvent(context, "chat_limited", null)
                viewModel.onAction(ChatScreenAction.ClearPrompt)
                viewModel.onAction(ChatScreenAction.ClearConversation)
                viewModel.onAction(ChatScreenAction.SetApiError())
            }
        }
    }
}
