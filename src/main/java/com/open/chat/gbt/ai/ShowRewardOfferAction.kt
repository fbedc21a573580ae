/*
 * Sends one ShowRewardOffer event to the activity's shared view model.
 */
package com.open.chat.gbt.ai

import com.open.chat.gbt.ai.presentation.core.base.ChatAction

suspend fun ShowRewardOfferAction(activity: MainActivity) {
    activity.viewModel.onBaseEvent(ChatAction.ShowRewardOffer)
}
