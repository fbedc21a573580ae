package com.open.chat.gbt.ai

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ai.ChatEngine
import app.ai.WatermarkState
import app.art.preview.PremiumPurchaseSuccessScreen
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.presentation.core.base.ChatAction

/*
 * The callbacks MainScreenContent hands to the scaffold and the dialogs. Each one turns a UI
 * callback into a ChatAction for the activity's shared view model.
 */

/** Hides the promote-after-like dialog. */
internal fun falseEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterLikeDialogVisibility(isVisible = false))
}

/** The like dialog has closed itself after a purchase; premium is switched on for this run. */
internal fun resetAndNavigateLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ActivatePremium)
}

/** Hides the promote-after-dislike dialog. */
internal fun dismissEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterDislikeDialogVisibility(isVisible = false))
}

/** The dislike dialog has closed itself after a purchase; premium is switched on for this run. */
internal fun resetAndOpenLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ActivatePremium)
}

/** Stops the purchase screen from opening before home again. */
internal fun profileEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ShowPremiumOffer)
}

/** Reads the remote config into the shared state. */
internal fun homeEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ShowTopicPicker)
}

internal fun consentEventLambda(activity: MainActivity): (Boolean) -> Unit = { isLoading ->
    activity.viewModel.onBaseEvent(ChatAction.ChangeAdLoadingStatus(isLoading))
}

/** Saves the screen being shown; the cold-start flag is carried along for the scaffold. */
internal fun screenRouteLambda(
    activity: MainActivity,
    coldStart: MutableState<Boolean>,
): (String) -> Unit = { currentScreen ->
    activity.viewModel.onBaseEvent(ChatAction.SaveNewCurrentScreen(currentScreen))
}

internal fun searchQueryLambda(activity: MainActivity): (String) -> Unit = { currentTopic ->
    activity.viewModel.onBaseEvent(ChatAction.SaveNewCurrentTopic(currentTopic))
}

internal fun productDetailLambda(activity: MainActivity): (ChatEngine) -> Unit = { chatEngine ->
    activity.viewModel.onBaseEvent(ChatAction.ChangeChatEngine(chatEngine))
}

internal fun fetchProductsLambda(activity: MainActivity): (Boolean) -> Unit = { isVisible ->
    activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterDislikeDialogVisibility(isVisible))
}

internal fun toggleEventLambda(activity: MainActivity): (Boolean) -> Unit = { isVisible ->
    activity.viewModel.onBaseEvent(ChatAction.SetConfirmExitDialogVisibility(isVisible))
}

/** Counts one more click on send. */
internal fun noneEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.DismissPaywall)
}

internal fun authFalseEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.SetIsIapShownByPersistentNoti(false))
}

internal fun suspendedLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.SetIsStartChatByPersistentNoti(false))
}

internal fun purchaseFalseEventLambda(activity: MainActivity): (Boolean) -> Unit = { isVisible ->
    activity.viewModel.onBaseEvent(ChatAction.SetDailyRewardDialogVisibility(isVisible))
}

/** Counts one more writing-assistant result. */
internal fun showBannerEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ShowRateDialog)
}

/** Counts one more generated image. */
internal fun settingsEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.SaveNewArtGenResCount)
}

internal fun chatEventLambda(activity: MainActivity): (WatermarkState) -> Unit = { newState ->
    activity.viewModel.onBaseEvent(ChatAction.SaveNewWatermarkState(newState))
}

internal fun productEventLambda(activity: MainActivity): () -> Unit = {
    activity.viewModel.onBaseEvent(ChatAction.ActivatePremium)
}

/** Content of the purchase-success dialog; closing it hides the dialog. */
internal fun composeContentLambda(activity: MainActivity, context: Context): @Composable () -> Unit = {
    PremiumPurchaseSuccessScreen(onClickBack = DismissDialogLambda(activity))
}

/**
 * Runs when the premium flag changes. A purchase through the new-member offer turns premium on
 * while its success screen is up; that purchase is then reported.
 */
internal suspend fun premiumStatusCoroutine(
    state: MutableState<SharedState>,
    context: Context,
    activity: MainActivity,
) {
    if (state.value.isPremium == true && state.value.toShowNewMemberOfferSuccessfulPurchaseShown) {
        monthlySubscriptionCoroutine(activity, context)
    }
}
