/*
 * Function object that passes a visibility flag to the activity's view model as a
 * promote-after-like dialog action.
 */
package com.open.chat.gbt.ai

import com.open.chat.gbt.ai.presentation.core.base.ChatAction

class BooleanActionLambda(
    val activity: MainActivity,
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterLikeDialogVisibility(visible))
    }
}
