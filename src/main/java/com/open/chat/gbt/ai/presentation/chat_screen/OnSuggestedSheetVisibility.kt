/*
 * Shows or hides the suggested questions sheet. When a remote notification id is set, it first
 * calls onSend, the same step OnSuggestedQuestionClick takes.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import app.presentation.settings.SharedState

class OnSuggestedSheetVisibility(
    private val chatState: SharedState,
    private val onSend: () -> Unit,
    private val viewModel: ChatScreenViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (chatState.remoteNotiId.isNotEmpty()) {
            onSend.invoke()
        }
        viewModel.onAction(
            ChatScreenAction.ClickChangeSuggestedQuestionsSheetVisibility(
                isVisible = visible
            )
        )
    }
}
