/*
 * Defines the immutable snapshot of UI state that SharedViewModel holds in mutableUiState. Code
 * never edits it in place but replaces it with copy(...), as the entitlement and first-install
 * collectors do. The defaults describe the state before any data arrives: the loading flags start
 * true, and most content fields start empty, zero or false.
 */
package app.presentation.settings

import app.ai.AlertNotiInfo
import app.ai.ChatEngine
import app.ai.Color
import app.ai.Language
import app.ai.VipTrackingInfoPreferences
import app.ai.WatermarkState
import com.open.chat.gbt.ai.domain.model.AdsPreferences

/**
 * Several flags are nullable Booleans that default to null, so null can stand for not yet
 * determined, apart from a decided false. For example, isPremium stays null until
 * EntitlementsCallback sets it either way. clickSendCount starts at -1 rather than 0, and error
 * defaults to null.
 */
data class SharedState(
    val chatEngine: ChatEngine? = null,
    val adsPrefs: AdsPreferences = AdsPreferences(false, false, false),
    val vipTrackingPrefs: VipTrackingInfoPreferences = VipTrackingInfoPreferences(),
    val clickSendCount: Int = -1,
    val currentTheme: Color = Color.GREEN,
    val remoteQuestion: String = "",
    val remoteTopic: String = "",
    val remoteHighlightedIap: String = "",
    val remoteNotiId: String = "",
    val isLoadingChatEngine: Boolean = true,
    val isLoadingAds: Boolean = true,
    val isIapShown: Boolean? = null,
    val isFreeUserBehaviorActivated: Boolean? = null,
    val shouldTrackMainAfterSplashShow: Boolean = true,
    val shouldTrackNormalSplash: Boolean? = null,
    val toShowOnboardingScreen: Boolean? = null,
    val toShowLanguageSelectionScreenFirstTime: Boolean? = null,
    val toShowLanguageFeatures: Boolean? = null,
    val likedAnswers: Int = 0,
    val dislikedAnswers: Int = 0,
    val toShowPromoteAfterLikeDialog: Boolean = false,
    val toShowPromoteAfterDislikeDialog: Boolean = false,
    val toShowConfirmExitDialog: Boolean = false,
    val showLimitReachedDialog: Boolean = false,
    val currentLang: Language? = null,
    val alertNotiInfo: AlertNotiInfo? = null,
    val isStartChatByPersistentNoti: Boolean = false,
    val isIapShownByPersistentNoti: Boolean = false,
    val isNewMainUiActivated: Boolean = true,
    val numberOfRewardedMessages: Int = 0,
    val lastClaimedTimestamp: Long = 0L,
    val toShowDailyRewardDialog: Boolean = false,
    val toShowNewWatermarkState: WatermarkState = WatermarkState(false, false),
    val isPremium: Boolean? = null,
    val firstInstallationTimestampForNewMemberOffer: Long = 0L,
    val isNewMemberOfferAvailable: Boolean = false,
    val toShowNewMemberOfferSuccessfulPurchaseShown: Boolean = false,
    val isNavigationBarLocked: Boolean = false,
    val error: String? = null
)
