/*
 * Adapts an untyped two-argument callback into a ClickChangeAnswerTimeVisibility action.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

class ReadStatusHandler(
    private val viewModel: ChatScreenViewModel
) : (Any, Any) -> Unit {
    override fun invoke(index: Any, isRead: Any) {
        // Any Number works, with Double 3.7 becoming 3L; a non-Number or non-Boolean argument
        // throws ClassCastException.
        val messageIndex = (index as Number).toLong()
        val isMessageRead = isRead as Boolean
        viewModel.onAction(ChatScreenAction.ClickChangeAnswerTimeVisibility(messageIndex, isMessageRead))
    }
}
