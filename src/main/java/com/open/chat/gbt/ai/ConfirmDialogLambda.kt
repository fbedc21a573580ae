/*
 * Callable that asks the activity's view model to clear its error state each time it is invoked.
 */
package com.open.chat.gbt.ai

import com.open.chat.gbt.ai.presentation.core.base.ChatAction

class ConfirmDialogLambda(
    val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.onBaseEvent(ChatAction.ClearErrorState)
    }
}
