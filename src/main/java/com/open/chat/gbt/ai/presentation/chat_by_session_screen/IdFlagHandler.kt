/*
 * Function object that takes a message id and a flag, in that order, and sends them to the view
 * model as a ClickChangeAnswerTimeVisibility action.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

internal class IdFlagHandler(
    private val viewModel: ChatBySessionScreenViewModel,

    ) : (Long, Boolean) -> Unit {
    override fun invoke(
        messageId: Long,
        isActive: Boolean,
    ) {
        viewModel.onAction(
            ChatBySessionScreenAction.ClickChangeAnswerTimeVisibility(
                id = messageId, isVisible = isActive
            )
        )
    }

}
