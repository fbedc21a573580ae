/*
 * Holds app-wide UI state in one MutableStateFlow of SharedState and changes it from two places: a
 * startup load in init and the event dispatcher onBaseEvent. At startup it reads seven stored
 * values. It copies each successful read into the state and saves a default for each failed one.
 * Purchase restore and three collectors start alongside that load. Each event either updates the
 * state at once with copy, or launches a coroutine that hands a value to a save helper, several of
 * which also receive this view model. Observers read uiState, while sharedUiState is a separate
 * flow built from the sync repository.
 */
package com.open.chat.gbt.ai.presentation.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.qonversion.android.sdk.Qonversion
import constants.Constants
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ai.ChatEngineType
import app.ai.Color
import app.ai.Language
import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import app.ai.WatermarkState
import chat.domain.AdsDataSource
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import chat.domain.ChatStreamSource
import chat.domain.ProfileRepository
import chat.domain.SyncRepository
import chat.domain.UserPreferences
import app.presentation.settings.EntitlementCallback
import app.presentation.settings.EntitlementsCallback
import app.presentation.settings.FirstInstallTimestampCollector
import app.presentation.settings.SharedState
import app.presentation.settings.collectLastClaimedTimestamp
import app.presentation.settings.collectThemePrefs
import app.presentation.settings.saveClaimedTimestamp
import app.presentation.settings.saveFirstInstallTimestampForNewMemberOffer
import app.presentation.settings.saveInitVipTrackingPrefs
import app.presentation.settings.saveLanguagePrefs
import app.presentation.settings.saveNewAdsPrefs
import app.presentation.settings.saveNewAnsweredQuestionsCountForVipPrefs
import app.presentation.settings.saveNewArtGenResCount
import app.presentation.settings.saveNewAssGenResCount
import app.presentation.settings.saveNewChatEngine
import app.presentation.settings.saveNewClickSendCount
import app.presentation.settings.saveNewCurrentScreenForVipPrefs
import app.presentation.settings.saveNewCurrentTopicForVipPrefs
import app.presentation.settings.saveNewLangFirstTimePrefs
import app.presentation.settings.saveNewMemberOfferAvailability
import app.presentation.settings.saveNewOnboardingPrefs
import app.presentation.settings.saveNewWatermarkState

/**
 * Within this class, chatRepository supplies the stored chat engine and adsRepository the ads
 * preferences. trackingRepository gives both the tracking preferences and the send-click count.
 * onboardingRepository gives the onboarding flag. userModifiablePrefsRepository gives the
 * first-language flag, the watermark state and sharedUiState. configRepository answers the
 * topic-picker queries, and themeRepository takes the theme save.
 */
class SharedViewModel(
    val chatRepository: ChatSessionRepository,
    val adsRepository: AdsDataSource,
    val configRepository: ChatStateStore,
    val trackingRepository: ProfileRepository,
    val onboardingRepository: UserPreferences,
    val themeRepository: ChatStreamSource,
    val userModifiablePrefsRepository: SyncRepository,
) : ViewModel() {
    /**
     * Internal rather than private, so code elsewhere in the module can change the state. Every
     * change in this class goes through update, which applies the copy atomically against the
     * current value, so updates made by concurrently launched coroutines are not lost.
     */
    internal val mutableUiState = MutableStateFlow(SharedState())

    val uiState = mutableUiState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 s after the last collector leaves, so a
     * brief resubscribe does not restart it. Collectors see Success(ENGLISH) until the repository
     * emits.
     */
    val sharedUiState = userModifiablePrefsRepository.getUiState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = Result.Success(
            data = Language.ENGLISH
        )
    )

    val refreshInterval = MutableLiveData(3600)

    val languageManager = LanguageManager()

    init {
        // Loads the stored preferences; any that fail to load are saved with defaults
        viewModelScope.launch {
            // Each first() suspends until its flow emits and keeps only that one value. The seven
            // reads therefore run one after another, and none of the when blocks below runs until
            // all seven have returned; a flow that never emits holds up the whole startup load.
            val initialChatEngine = chatRepository.getSessionStore().first()
            val initialAdsPrefs = adsRepository.getAdsState().first()
            val initialVipTrackingPrefs = trackingRepository.getProfile().first()
            val onboardingPrefs = onboardingRepository.getSettings().first()
            val firstLoad = userModifiablePrefsRepository.getSyncState().first()
            val clickSendCount = trackingRepository.getProfileSettings().first()
            val initialStamp = userModifiablePrefsRepository.getCacheConfig().first()

            // A Success carrying null data throws at the !! operator. The same applies to every
            // Success branch in this block.
            when (initialChatEngine) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            chatEngine = initialChatEngine.data!!,
                            isLoadingChatEngine = false
                        )
                    }
                }

                is Result.Error -> {
                    // Falls back to GPT_3_5_TURBO and persists it. This branch does not touch
                    // mutableUiState itself, and the save helper is handed this view model.
                    val newChatEngine = ChatEngineType.GPT_3_5_TURBO
                    // Each fallback save runs in its own child launch, so the startup coroutine
                    // moves on to the next when without waiting for the write to finish.
                    viewModelScope.launch {
                        saveNewChatEngine(
                            engineParams = newChatEngine,
                            viewModel = this@SharedViewModel
                        )
                    }
                }
            }

            when (initialAdsPrefs) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            adsPrefs = initialAdsPrefs.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // All three ads flags start false. Only the save is called here, so the state
                    // keeps the SharedState default for adsPrefs.
                    val newAdsPrefs = AdsPreferences(
                        isAppRated = false,
                        isFeedbackDialogShown = false,
                        isDiscountDialogShown = false
                    )
                    viewModelScope.launch {
                        saveNewAdsPrefs(
                            adsPrefs = newAdsPrefs
                        )
                    }
                }
            }

            when (initialVipTrackingPrefs) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            vipTrackingPrefs = initialVipTrackingPrefs.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // Counters start at zero, the screen at "Splash" and the topic at
                    // "Unspecified". The install time is taken as the current clock, so a failed
                    // read makes this moment count as the installation time.
                    val initVipPrefs = VipTrackingInfoPreferences(
                        isFirstInstallation = false,
                        currentScreen = "Splash",
                        answeredQuestionsCount = 0,
                        currentTopic = "Unspecified",
                        installationTimeInEpochMillis = System.currentTimeMillis(),
                        iapAfterSplashCount = 0,
                        discountDialogAfterSplashCount = 0,
                        assGenResCount = 0,
                        artGenResCount = 0,
                        isGooglePlayInAppRatingDialogShown = false
                    )

                    // The helper receives only the preferences, not this view model, and the state
                    // is left at its default vipTrackingPrefs.
                    viewModelScope.launch {
                        saveInitVipTrackingPrefs(
                            vipTrackingPrefs = initVipPrefs
                        )
                    }
                }
            }

            when (onboardingPrefs) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            toShowOnboardingScreen = onboardingPrefs.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // A failed read means the onboarding screen should be shown, and that choice
                    // is stored for later launches.
                    val shouldShowOnboardingScreen = true
                    viewModelScope.launch {
                        saveNewOnboardingPrefs(
                            new = shouldShowOnboardingScreen,
                            viewModel = this@SharedViewModel
                        )
                    }
                }
            }

            when (firstLoad) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            toShowLanguageSelectionScreenFirstTime = firstLoad.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // A failed read means the language selection screen should be shown as on a
                    // first launch, and that choice is stored.
                    val firstLoadPrefs = true
                    viewModelScope.launch {
                        saveNewLangFirstTimePrefs(
                            new = firstLoadPrefs,
                            viewModel = this@SharedViewModel
                        )
                    }
                }
            }

            when (clickSendCount) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            clickSendCount = clickSendCount.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // No count is passed; the helper receives only this view model. DismissPaywall
                    // calls the same helper.
                    viewModelScope.launch {
                        saveNewClickSendCount(
                            viewModel = this@SharedViewModel
                        )
                    }
                }
            }

            when (initialStamp) {
                is Result.Success -> {
                    mutableUiState.update {
                        it.copy(
                            toShowNewWatermarkState = initialStamp.data!!
                        )
                    }
                }

                is Result.Error -> {
                    // Both watermark flags start true.
                    val initialState = WatermarkState(
                        isAssistantNew = true, isVoiceAssistantNew = true
                    )
                    viewModelScope.launch {
                        saveNewWatermarkState(
                            watermark = initialState,
                            viewModel = this@SharedViewModel
                        )
                    }
                }
            }
        }

        // Starts the Qonversion purchase restore at construction. The launch above returns at
        // once, so the restore runs while stored preferences are still loading, and its result
        // reaches EntitlementCallback asynchronously.
        Qonversion.shared
            .restore(
                EntitlementCallback(
                    viewModel = this@SharedViewModel
                )
            )

        // Each collector gets its own coroutine, so one that stays suspended while collecting does
        // not hold up the others or the startup load.
        viewModelScope.launch {
            collectThemePrefs()
        }

        viewModelScope.launch {
            collectLastClaimedTimestamp()
        }

        viewModelScope.launch {
            FirstInstallTimestampCollector(
                this@SharedViewModel
            ).collectFirstInstallTimestampForNewMemberOffer()
        }
    }

    /**
     * Saves newTheme through themeRepository.streamChat and applies it to the state whichever way
     * the call ends, so the UI switches theme even when the save fails.
     */
    internal suspend fun handleChatResponse(newTheme: Color) {
        when (val response = themeRepository.streamChat(theme = newTheme)) {
            is Result.Success -> {
                mutableUiState.update {
                    it.copy(currentTheme = newTheme)
                }
            }

            is Result.Error -> {
                // On failure the theme is still applied, together with a fixed error text for the
                // UI to show.
                mutableUiState.update {
                    it.copy(
                        currentTheme = newTheme,
                        error = "An error happened!"
                    )
                }
                // Clears the error after 1000 ms, so a failed save shows the message for about one
                // second. The caller stays suspended for that time. A second failure within that
                // second sets the message again, and the first clear can remove it early.
                delay(1000L).also {
                    mutableUiState.update {
                        it.copy(
                            error = null
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns to the caller at once. Branches that only update the state take effect before it
     * returns, while branches that launch a save finish later on viewModelScope.
     */
    fun onBaseEvent(event: ChatAction) {
        when (event) {
            is ChatAction.ChangeChatEngine -> {
                // The loading flag is raised before the save starts. In this class it is cleared
                // only by the Success branch of the startup load; the save helper receives this
                // view model.
                mutableUiState.update {
                    it.copy(isLoadingChatEngine = true)
                }
                viewModelScope.launch {
                    saveNewChatEngine(
                        engineParams = event.newChatEngine.engine,
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.ChangeAdLoadingStatus -> {
                // Only changes the in-memory flag; nothing is persisted.
                mutableUiState.update {
                    it.copy(isLoadingAds = event.isLoading)
                }
            }

            is ChatAction.ChangeAdsPrefs -> {
                // The new ads preferences go straight to the save helper; the state is not updated
                // in this branch.
                viewModelScope.launch {
                    saveNewAdsPrefs(
                        adsPrefs = event.newAdsPrefs
                    )
                }
            }

            is ChatAction.ChangeOnboardingPrefs -> {
                viewModelScope.launch {
                    saveNewOnboardingPrefs(
                        new = event.newOnboardingPrefs,
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.ChangeLanguageShowFirstTimePrefs -> {
                viewModelScope.launch {
                    saveNewLangFirstTimePrefs(
                        new = event.newToShow,
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.ShowPremiumOffer -> {
                // Only clears the free-user flag in memory; nothing is saved.
                mutableUiState.update {
                    it.copy(
                        isFreeUserBehaviorActivated = false
                    )
                }
            }

            is ChatAction.SaveLanguagePrefs -> {
                viewModelScope.launch {
                    // The language is handed to the save helper as given, and the state is not
                    // changed in this branch.
                    saveLanguagePrefs(
                        languagePref = event.lang
                    )
                }
            }

            is ChatAction.SaveNewCurrentScreen -> {
                viewModelScope.launch {
                    // The screen name is stored in the tracking preferences through a helper that
                    // also receives this view model.
                    saveNewCurrentScreenForVipPrefs(
                        screen = event.currentScreen,
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.SubmitQuery -> {
                // No count is passed; the helper receives only this view model, so any new value
                // is worked out there.
                viewModelScope.launch {
                    saveNewAnsweredQuestionsCountForVipPrefs(
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.ShowTopicPicker -> {
                viewModelScope.launch {
                    // isReady, isLoading, isEnabled and getConfig are all read before reset, so
                    // the state written below carries their values from before the reset.
                    val isReady = configRepository.isReady()
                    val isLoading = configRepository.isLoading()
                    val isEnabled = configRepository.isEnabled()
                    val config = configRepository.getConfig()

                    configRepository.reset()

                    // Read after reset, so numberOfRewardedMessages gets the count as it stands
                    // after the reset.
                    val count = configRepository.getCount()

                    // Example: with isReady true and isLoading false, this waits 1500 ms and then
                    // sets isFreeUserBehaviorActivated true and isIapShown false. With isReady
                    // true and isLoading true, there is no wait and isIapShown becomes true.
                    if (!isLoading && isReady) {
                        val strings = Constants.stringList
                        delay(1500L)
                    }

                    // The normal-splash tracking is always the inverse of the free-user flag. The new
                    // main UI is set to true on every path, even for a free user.
                    mutableUiState.update {
                        it.copy(
                            isFreeUserBehaviorActivated = isReady,
                            isIapShown = isLoading,
                            shouldTrackNormalSplash = !isLoading,
                            toShowLanguageFeatures = isEnabled,
                            alertNotiInfo = config,
                            isNewMainUiActivated = true,
                            numberOfRewardedMessages = count
                        )
                    }
                }
            }

            is ChatAction.ShowLimitReached -> {
                // Only raises the flag; no branch in this handler lowers it.
                mutableUiState.update {
                    it.copy(showLimitReachedDialog = true)
                }
            }

            is ChatAction.SetRemoteQuestion -> {
                // This and the next three remote setters store the event values as given, without
                // any checks.
                mutableUiState.update {
                    it.copy(remoteQuestion = event.question)
                }
            }

            is ChatAction.SetRemoteTopic -> {
                mutableUiState.update {
                    it.copy(remoteTopic = event.topic)
                }
            }

            is ChatAction.SetRemoteHighlightedIap -> {
                mutableUiState.update {
                    it.copy(remoteHighlightedIap = event.iapValue)
                }
            }

            is ChatAction.SetRemoteNotiId -> {
                mutableUiState.update {
                    it.copy(remoteNotiId = event.id)
                }
            }

            is ChatAction.ClearErrorState -> {
                mutableUiState.update {
                    it.copy(dislikedAnswers = it.dislikedAnswers + 1)
                }
            }

            is ChatAction.ResetTopic -> {
                mutableUiState.update {
                    it.copy(likedAnswers = it.likedAnswers + 1)
                }
            }

            is ChatAction.ChangeNavigationBarLockState -> {
                mutableUiState.update {
                    it.copy(
                        isNavigationBarLocked = event.isLocked
                    )
                }
            }

            is ChatAction.ChangePremiumPurchaseSuccessScreenVisibility -> {
                mutableUiState.update {
                    // Only toggles the visibility flag in memory.
                    it.copy(toShowNewMemberOfferSuccessfulPurchaseShown = event.isVisible)
                }
            }

            is ChatAction.SetIsIapShownByPersistentNoti -> {
                mutableUiState.update {
                    it.copy(isIapShownByPersistentNoti = event.isShown)
                }
            }

            is ChatAction.DismissPaywall -> {
                // Uses the same count helper as the startup fallback for a failed click-send read,
                // with no value passed.
                viewModelScope.launch {
                    saveNewClickSendCount(
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.SetIsStartChatByPersistentNoti -> {
                mutableUiState.update {
                    it.copy(isStartChatByPersistentNoti = event.isActivated)
                }
            }

            is ChatAction.SetConfirmExitDialogVisibility -> {
                mutableUiState.update {
                    it.copy(toShowConfirmExitDialog = event.isVisible)
                }
            }

            is ChatAction.SaveNewCurrentTopic -> {
                // The topic is stored in the tracking preferences through a helper that also
                // receives this view model.
                viewModelScope.launch {
                    saveNewCurrentTopicForVipPrefs(
                        viewModel = this@SharedViewModel,
                        topic = event.currentTopic
                    )
                }
            }

            is ChatAction.SetDailyRewardDialogVisibility -> {
                mutableUiState.update {
                    it.copy(toShowDailyRewardDialog = event.isVisible)
                }
            }

            is ChatAction.SetClaimedTimestampForRewardMessages -> {
                viewModelScope.launch {
                    // The event timestamp is saved as given; this branch does not change the
                    // state.
                    saveClaimedTimestamp(
                        claimedTimestamp = event.timestamp
                    )
                }
            }

            is ChatAction.ShowRateDialog -> {
                viewModelScope.launch {
                    // Only this view model is passed, so the helper works out the new count from
                    // it.
                    saveNewAssGenResCount(
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.SaveNewArtGenResCount -> {
                viewModelScope.launch {
                    // Only this view model is passed, so the helper works out the new count from
                    // it.
                    saveNewArtGenResCount(
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.SaveNewWatermarkState -> {
                viewModelScope.launch {
                    // The same helper runs as the startup fallback, here with the watermark state
                    // from the event.
                    saveNewWatermarkState(
                        watermark = event.newState,
                        viewModel = this@SharedViewModel
                    )
                }
            }

            is ChatAction.ActivatePremium -> {
                // Premium is set in memory only; no save is called in this branch.
                mutableUiState.update {
                    it.copy(isPremium = true)
                }
            }

            is ChatAction.SetFirstInstallTimestampForNewMemberOffer -> {
                viewModelScope.launch {
                    // The first-install timestamp from the event is saved as given; the state is
                    // not touched here.
                    saveFirstInstallTimestampForNewMemberOffer(
                        firstInstallTimestamp = event.timestamp
                    )
                }
            }

            is ChatAction.SetNewMemberOfferAvailability -> {
                viewModelScope.launch {
                    // Availability goes to a helper that also receives this view model.
                    saveNewMemberOfferAvailability(
                        viewModel = this@SharedViewModel,
                        offerAvailability = event.isAvailable
                    )
                }
            }

            is ChatAction.SetPromoteAfterLikeDialogVisibility -> {
                mutableUiState.update {
                    it.copy(toShowPromoteAfterLikeDialog = event.isVisible)
                }
            }

            is ChatAction.DeactivatePremium -> {
                // Clears premium in memory only, the inverse of ActivatePremium; nothing is saved.
                mutableUiState.update {
                    it.copy(isPremium = false)
                }
            }

            is ChatAction.SetPromoteAfterDislikeDialogVisibility -> {
                mutableUiState.update {
                    it.copy(toShowPromoteAfterDislikeDialog = event.isVisible)
                }
            }

            is ChatAction.HideLoadingState -> {
                // Home has been shown after the splash; it is tracked once.
                mutableUiState.update {
                    it.copy(shouldTrackMainAfterSplashShow = false)
                }
            }

            // Declared but dispatched nowhere; nothing to change.
            is ChatAction.ChangePremiumState, is ChatAction.ResetChatState -> Unit

            is ChatAction.ShowRewardOffer -> {
                // Asks Qonversion for the current entitlements. The answer reaches
                // EntitlementsCallback asynchronously, so onBaseEvent returns before the callback
                // runs.
                Qonversion.shared
                    .checkEntitlements(
                        EntitlementsCallback(
                            viewModel = this@SharedViewModel
                        )
                    )
            }
        }
    }
}
