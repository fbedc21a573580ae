/*
 * Callable that hides the premium purchase success screen by sending the activity's view model a
 * visibility change set to false.
 */
package com.open.chat.gbt.ai

import com.open.chat.gbt.ai.presentation.core.base.ChatAction

class DismissDialogLambda(
    val activity: MainActivity,
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.onBaseEvent(
            ChatAction.ChangePremiumPurchaseSuccessScreenVisibility(
                isVisible = false,
            ),
        )
    }
}
