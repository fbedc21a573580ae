/*
 * Lists every action a shared chat handler can receive as one closed set, so a when over
 * ChatAction can be exhaustive. Actions that carry a value are data classes, and their equality
 * comes from that value. Actions with no payload are singleton objects. ChangePremiumState is a
 * plain class with hand-written equality.
 */
package com.open.chat.gbt.ai.presentation.core.base

import app.ai.ChatEngine
import app.ai.Language
import app.ai.WatermarkState
import com.open.chat.gbt.ai.domain.model.AdsPreferences

sealed interface ChatAction {
    /**
     * Every instance counts as equal to every other, so comparing or deduplicating these actions
     * treats them as one value even though each call creates a new object.
     */
    class ChangePremiumState : ChatAction {
        override fun equals(other: Any?): Boolean = other is ChangePremiumState

        /**
         * A constant hash code stays consistent with equals, which accepts any ChangePremiumState.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "ChangePremiumState(isPremium=false)"
    }
    data class ChangeOnboardingPrefs(val newOnboardingPrefs: Boolean) : ChatAction
    data class ChangeAdsPrefs(val newAdsPrefs: AdsPreferences) : ChatAction
    data class ChangeLanguageShowFirstTimePrefs(val newToShow: Boolean) : ChatAction
    data class ChangeChatEngine(val newChatEngine: ChatEngine) : ChatAction
    data class SaveNewCurrentScreen(val currentScreen: String) : ChatAction
    data class SaveNewCurrentTopic(val currentTopic: String) : ChatAction
    data class SaveLanguagePrefs(val lang: Language) : ChatAction
    data class SaveNewWatermarkState(val newState: WatermarkState) : ChatAction
    data class ChangePremiumPurchaseSuccessScreenVisibility(val isVisible: Boolean) : ChatAction
    data class ChangeNavigationBarLockState(val isLocked: Boolean) : ChatAction
    data class SetRemoteTopic(val topic: String) : ChatAction
    data class SetRemoteQuestion(val question: String) : ChatAction
    data class SetRemoteHighlightedIap(val iapValue: String) : ChatAction
    data class SetRemoteNotiId(val id: String) : ChatAction
    data class SetIsIapShownByPersistentNoti(val isShown: Boolean) : ChatAction
    data class SetIsStartChatByPersistentNoti(val isActivated: Boolean) : ChatAction
    data class SetFirstInstallTimestampForNewMemberOffer(val timestamp: Long) : ChatAction
    data class SetClaimedTimestampForRewardMessages(val timestamp: Long) : ChatAction
    data class ChangeAdLoadingStatus(val isLoading: Boolean) : ChatAction
    data class SetNewMemberOfferAvailability(val isAvailable: Boolean) : ChatAction
    data class SetDailyRewardDialogVisibility(val isVisible: Boolean) : ChatAction
    data class SetPromoteAfterLikeDialogVisibility(val isVisible: Boolean) : ChatAction
    data class SetPromoteAfterDislikeDialogVisibility(val isVisible: Boolean) : ChatAction
    data class SetConfirmExitDialogVisibility(val isVisible: Boolean) : ChatAction
    /**
     * The objects from here on carry no data, so each action has exactly one instance and can be
     * matched by identity.
     */
    object ShowTopicPicker : ChatAction
    object ShowPremiumOffer : ChatAction
    object SubmitQuery : ChatAction
    object ResetChatState : ChatAction
    object HideLoadingState : ChatAction
    object ShowRateDialog : ChatAction
    object ClearErrorState : ChatAction
    object ShowLimitReached : ChatAction
    object ShowRewardOffer : ChatAction
    object ResetTopic : ChatAction
    object DismissPaywall : ChatAction
    object SaveNewArtGenResCount : ChatAction
    object ActivatePremium : ChatAction
    object DeactivatePremium : ChatAction
}
