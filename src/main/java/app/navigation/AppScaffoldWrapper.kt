/*
 * Root composable that picks which screen the app shows and runs the side effects around it:
 * retention and splash analytics, error toasts, ad setup, the back-press exit flow and the
 * purchase screen before home. Every decision reads fields of the passed SharedState, and every
 * change goes back out through the callback parameters; nothing here writes the state directly, so
 * each screen switch waits for the caller to publish a new SharedState. While isLoadingAds is true
 * the splash screen shows. Otherwise the main screen shows only once the onboarding flag is false
 * and the user is not held back by the free-user gate, and onboarding is composed on its own
 * whenever its flag is true. One native ad view is remembered for the whole composition and passed
 * in turn to the rate sheet and the exit dialog.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.veltelix.ads.NativeAdView
import com.open.chat.gbt.ai.MainActivity
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.smart.ai.iap.ui.PurchaseActivity
import app.ads2.AdsLoader
import app.ads5.NativeAdLoader
import app.ads4.AdManager
import app.adconfig.AdConfigManager
import app.ads4.AdConfigHolder
import app.ai.ChatEngine
import app.ai.WatermarkState
import app.analytics.util.AnalyticsLogger
import app.callbacks.ActionCallback
import app.language.selection.FirstRunLanguageScreen
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState
import app.runnables.TaskRunner
import app.ads2.TimeoutRunnable
import exitdialog.ConfirmExitDialog
import kotlinx.coroutines.delay
import onboarding.OnboardingScreen
import org.koin.androidx.compose.koinViewModel
import rate.ui.RateAppBottomSheet
import splash.SplashScreen
import ui.AdLoadListener

/**
 * Each parameter is a state-changing action owned by the caller; most are only forwarded to
 * MainScreen, and the rest are used by the effects and handlers in this function.
 */
@Composable
fun AppScaffoldWrapper(
    sharedState: SharedState,
    disableIapOnHomeScreen: () -> Unit,
    triggerRemoteConfigGet: () -> Unit,
    changeAdsLoadingStatus: (Boolean) -> Unit,
    saveNewCurrentScreen: (String) -> Unit,
    saveNewCurrentTopic: (String) -> Unit,
    changeChatEngine: (ChatEngine) -> Unit,
    changeAdsPrefs: (AdsPreferences) -> Unit,
    incrementAnsweredQuestionsCount: () -> Unit,
    disableTrackingMainAfterSplashShow: () -> Unit,
    resetRemoteQuestion: () -> Unit,
    resetRemoteTopic: () -> Unit,
    resetRemoteHighlightedIap: () -> Unit,
    resetNotiId: () -> Unit,
    setNewOnboardingPrefs: (Boolean) -> Unit,
    setNewToShowLangSelectFirstTime: (Boolean) -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    setPromoteAfterLikeDialogVisibility: (Boolean) -> Unit,
    setPromoteAfterDislikeDialogVisibility: (Boolean) -> Unit,
    setConfirmExitDialogVisibility: (Boolean) -> Unit,
    incrementClickSendCount: () -> Unit,
    resetIsIapShownByPersistentNoti: () -> Unit,
    resetIsStartChatByPersistentNoti: () -> Unit,
    setDailyRewardDialogVisibility: (Boolean) -> Unit,
    incrementAssGenResCount: () -> Unit,
    incrementArtGenResCount: () -> Unit,
    saveNewWatermarkState: (WatermarkState) -> Unit,
    activatePremiumState: () -> Unit,
    onClickPurchaseNewMemberOffer: () -> Unit,
    turnOffNewMemberOffer: () -> Unit,
    onFirstNewMemberOfferCountdown: () -> Unit,
    setNavBarLockState: (Boolean) -> Unit,
) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()

    // This view model is not used for drawing here; it is handed to the interstitial
    // ActionCallback below.
    val purchaseViewModel: PaywallViewModel = koinViewModel()

    // The result code is ignored. Whatever the purchase screen returns, both flags are cleared,
    // and clearing the persistent-notification flag removes one of the two conditions that launch
    // that screen in the before-home effect.
    val purchaseLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        disableIapOnHomeScreen()
        resetIsIapShownByPersistentNoti()
    }

////////////////////////////////////////////////////////////////////////////////////////////////
// RETENTION
////////////////////////////////////////////////////////////////////////////////////////////////

    LaunchedEffect(
        sharedState.isIapShown,
        sharedState.vipTrackingPrefs.installationTimeInEpochMillis
    ) {
        // A value of 0 or less means no install time is known yet, and both branches below then
        // skip logging; the effect runs again when the time is set because it is one of the keys.
        val installTime = sharedState.vipTrackingPrefs.installationTimeInEpochMillis

        val currentTime = System.currentTimeMillis()

        val diff = currentTime - installTime

        // Milliseconds in one day; the trailing L makes the product a Long.
        val oneDay = 1000 * 60 * 60 * 24L

        // Integer division rounds down, so an install 3 days and 20 hours ago gives 3.
        val daysSinceInstalled = ((diff / oneDay).toInt())

        // isIapShown is a nullable Boolean: true logs the free-retention event with the day count
        // as a parameter, false picks a bucketed event, and null logs nothing.
        if (sharedState.isIapShown == true && installTime > 0) {
            AnalyticsLogger.logEvent(context, "user_free_retention", mapOf("day" to daysSinceInstalled.toString()))
        } else if (sharedState.isIapShown == false && installTime > 0) {
            // Days 0 to 10 each get their own event name, for example day 7 gives
            // "user_retention_d7". Later days share names: day 12 logs "user_retention_do10", day
            // 20 "user_retention_do14", day 45 "user_retention_do30", and day 61 or more
            // "user_retention_do60".
            when {
                daysSinceInstalled <= 10 -> {
                    AnalyticsLogger.logEvent(context, "user_retention_d$daysSinceInstalled", null)
                }
                daysSinceInstalled in 11..14 -> {
                    AnalyticsLogger.logEvent(context, "user_retention_do10", null)
                }
                daysSinceInstalled in 15..30 -> {
                    AnalyticsLogger.logEvent(context, "user_retention_do14", null)
                }
                daysSinceInstalled in 31..60 -> {
                    AnalyticsLogger.logEvent(context, "user_retention_do30", null)
                }
                else -> {
                    AnalyticsLogger.logEvent(context, "user_retention_do60", null)
                }
            }
        }
    }

    // Keyed on the message itself, so the toast shows again only when the error text changes; the
    // same message set twice in a row does not restart the effect.
    LaunchedEffect(sharedState.error) {
        val message = sharedState.error
        if (message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

////////////////////////////////////////////////////////////////////////////////////////////////
// ADS
////////////////////////////////////////////////////////////////////////////////////////////////

    val nativeAdView = remember { NativeAdView(context) }

    // Runs once when this composable enters composition. The context must be an Activity or the
    // cast throws.
    LaunchedEffect(Unit) {
        val activity = context as Activity

        val taskRunner = TaskRunner(
            17,
            triggerRemoteConfigGet,
            context,
        )

        // The ad singletons are created on first use by whichever code reaches them first; the
        // back handler repeats the same null checks, so the order does not matter.
        if (AdManager.instance == null) AdManager.instance = AdManager(activity)
        val timeoutRunnable = TimeoutRunnable(ActionCallback(26, activity, taskRunner), 5000L)
        if (AdConfigManager.instance == null) AdConfigManager.instance = AdConfigManager(activity)
        // The config fetch gets the timeout runnable built above with a 5000 ms value, along with
        // the task runner that holds the remote-config trigger.
        AdConfigManager.instance!!.fetchConfig(activity, timeoutRunnable)
    }

    // The handler stays enabled during onboarding, so a back press there is consumed and does
    // nothing.
    BackHandler {
        if (sharedState.toShowOnboardingScreen != true) {
            val activity = context as Activity

            if (AdManager.instance == null) AdManager.instance = AdManager(activity)
            val adManager = AdManager.instance!!

            val adConfigHolder = adManager.nativeLoader.value

            if (AdConfigManager.instance == null) AdConfigManager.instance = AdConfigManager(activity)
            val adConfigManager = AdConfigManager.instance!!

            // Show the preloaded exit native ad if there is one, then preload the next one.
            val isNativeExitEnabled = adConfigManager.isEnabled()
            if (!isNativeExitEnabled) {
                nativeAdView.visibility = View.GONE
            } else if (adConfigHolder.cache.containsKey("native_exit")) {
                // The cached ad is removed after it is put into the view, so a later back press
                // cannot show the same ad twice. A replacement load starts only in this branch,
                // which has found a cached ad.
                adConfigHolder.cache["native_exit"]?.let { nativeAd ->
                    nativeAdView.visibility = View.VISIBLE
                    (nativeAd as NativeAdLoader).populate(nativeAdView)
                    adConfigHolder.cache.remove("native_exit")
                }

                adConfigHolder.load(activity, null)
            } else {
                nativeAdView.visibility = View.GONE
            }

            // Until the app has been rated, the exit goes through the rate sheet.
            if (!sharedState.adsPrefs.isAppRated) {
                AnalyticsLogger.logEvent(context, "dialog_exit_rate_show", null)

                // This path needs the concrete MainActivity for its fragment manager, so any other
                // host activity would throw here.
                val mainActivity = context as MainActivity

                val sheet = RateAppBottomSheet(
                    customView = nativeAdView,
                    onRatingChanged = RatingStarLogger(context),
                    onSubmit = RatingSubmitHandler(context, changeAdsPrefs, sharedState),
                    onLaterClicked = RatingLaterHandler(context, nativeAdView, setConfirmExitDialogVisibility),
                )

                // The tag check stops repeated back presses from stacking a second sheet on top of
                // one already showing.
                if (mainActivity.supportFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") == null) sheet.show(
                    mainActivity.supportFragmentManager,
                    "RateAppBottomSheetFragment",
                )

            } else {
                (nativeAdView.parent as? ViewGroup)?.removeAllViews()
                // The shared ad view is first detached from its old parent, because an Android
                // View can have only one parent and the exit dialog reuses the same view.
                setConfirmExitDialogVisibility(true)
            }
        }
    }

    // The dialog stays composed while the flag is true. Confirming finishes the activity.
    // Dismissing clears the flag and detaches the ad view again so the next exit flow can attach
    // it.
    if (sharedState.toShowConfirmExitDialog == true) {
        ConfirmExitDialog(
            adView = nativeAdView,
            onExit = {
                AnalyticsLogger.logEvent(context, "dialog_confirm_exit_click_yes", null)
                (context as Activity).finish()
            },
            onDismiss = {
                AnalyticsLogger.logEvent(context, "dialog_confirm_exit_click_no", null)
                setConfirmExitDialogVisibility(false)
                (nativeAdView.parent as? ViewGroup)?.removeAllViews()
            },
        )
    }

    // Counter of Splash impressions.

    LaunchedEffect(sharedState.isIapShown) {
        // Keyed on isIapShown, so the event fires each time the value becomes true, not on every
        // recomposition.
        if (sharedState.isIapShown == true) {
            AnalyticsLogger.logEvent(context, "user_free_splash_show", null)
        }
    }

    LaunchedEffect(sharedState.shouldTrackNormalSplash) {
        if (sharedState.shouldTrackNormalSplash == true) {
            AnalyticsLogger.logEvent(context, "splash_show", null)
        }
    }

    // Interstitial ad slot.

    LaunchedEffect(
        sharedState.isLoadingAds,
        sharedState.isFreeUserBehaviorActivated,
        sharedState.isIapShown,
        sharedState.isPremium,
    ) {
        // Premium users never get the interstitial; the splash stays up for 800 ms and then
        // loading is switched off.
        if (sharedState.isPremium == true) {
            delay(800)
            changeAdsLoadingStatus(false)
        } else {
            // With isLoadingAds true, a shown purchase screen (true) always allows the ad, while
            // false allows it only when the free-user behavior is explicitly false. For example,
            // false with isFreeUserBehaviorActivated null gives no ad.
            val shouldDisplayAd = when (sharedState.isIapShown) {
                null -> false
                false -> sharedState.isLoadingAds && sharedState.isFreeUserBehaviorActivated == false
                true -> sharedState.isLoadingAds
            }

            if (shouldDisplayAd) {

                val activity = context as Activity

                val callback = ActionCallback(
                    29,
                    purchaseViewModel,
                    changeAdsLoadingStatus,
                )

                // The non-null assertion throws if AdConfigHolder.config has not been set by the
                // time loading starts.
                val config = (AdConfigHolder.config)!!

                if (config.isDebug) Log.d("AdmobInterstitial", "AdManager checkAndShowAds: ")

                // A splash ad that has already loaded is shown at once; otherwise an open-app ad
                // is requested, with the listener wrapping the same callback.
                if (AdsLoader.isSplashLoaded(activity)) {
                    AdsLoader.showSplashAd(activity, callback)
                } else {
                    val listener = AdLoadListener(activity, callback, 1)
                    AdsLoader.showOpenAppAd(activity, listener)
                }
            }
        }
    }

    LaunchedEffect(
        sharedState.isFreeUserBehaviorActivated,
        sharedState.isPremium,
        sharedState.isIapShown,
        sharedState.toShowOnboardingScreen,
        sharedState.isIapShownByPersistentNoti,
    ) {
        // Purchase screen before home.
        if (sharedState.isFreeUserBehaviorActivated == true || sharedState.isIapShownByPersistentNoti) {
            // Launches only for a known non-premium user who has not yet seen the purchase screen
            // and is not in onboarding; null values for premium or isIapShown block the launch.
            if (sharedState.isPremium == false && sharedState.isIapShown == false && sharedState.toShowOnboardingScreen != true) {
                val intent = PurchaseActivity.newIntent(context = context, source = "before_home")
                purchaseLauncher.launch(intent)
            }
        }
    }

    // Splash has priority. Main content needs onboarding explicitly false, so a null onboarding
    // flag shows neither main nor onboarding.
    if (sharedState.isLoadingAds == true) {
        SplashScreen(saveNewCurrentScreen, saveNewCurrentTopic)
    } else if ((sharedState.isFreeUserBehaviorActivated == false || sharedState.isPremium == true || sharedState.isIapShown == true)
        && sharedState.toShowOnboardingScreen == false
    ) {
        MainScreen(
            sharedState,
            saveNewCurrentScreen,
            saveNewCurrentTopic,
            changeChatEngine,
            changeAdsPrefs,
            incrementAnsweredQuestionsCount,
            disableTrackingMainAfterSplashShow,
            resetRemoteQuestion,
            resetRemoteTopic,
            resetRemoteHighlightedIap,
            resetNotiId,
            incrementLikedAnswers,
            incrementDislikedAnswers,
            setPromoteAfterLikeDialogVisibility,
            setPromoteAfterDislikeDialogVisibility,
            incrementClickSendCount,
            resetIsStartChatByPersistentNoti,
            setDailyRewardDialogVisibility,
            incrementAssGenResCount,
            incrementArtGenResCount,
            saveNewWatermarkState,
            activatePremiumState,
            onClickPurchaseNewMemberOffer,
            turnOffNewMemberOffer,
            onFirstNewMemberOfferCountdown,
            setNavBarLockState,
        )
        // Composed in the same branch as MainScreen, so it can appear only when main content is
        // showing; its callback clears the first-run language flag.
        FirstRunLanguageScreen(sharedState) { setNewToShowLangSelectFirstTime(false) }
    }

    // Onboarding shown on top while it is active.
    if (sharedState.toShowOnboardingScreen == true) OnboardingScreen(
        onTurnOffOnboarding = { setNewOnboardingPrefs(false) },
    )

}
