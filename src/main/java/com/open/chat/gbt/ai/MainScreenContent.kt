/*
 * Builds the main screen's Compose content from a MutableState<SharedState> that is read on each
 * recomposition. It shows the purchase-success, daily-reward and promote-after-like or
 * promote-after-dislike dialogs while their flags in that state are set, and hands the state plus
 * event callbacks to AppScaffoldWrapper. Side effects run in keyed LaunchedEffects that restart
 * when their keys change: one runs premiumStatusCoroutine, one applies the chosen language and
 * posts an alert notification, and two use like and dislike counts to open the premium prompts.
 * Most actions become ChatAction events sent to activity.viewModel.onBaseEvent, and dialog dismiss
 * callbacks only send visibility events.
 */
package com.open.chat.gbt.ai

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import com.open.chat.gbt.ai.presentation.core.base.ChatAction
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.Qonversion
import app.ai.Language
import app.navigation.AppScaffoldWrapper
import notification.buildAlertNotification
import app.paywall.di.PaywallViewModel
import app.promote.PromoteAfterLikeDialog
import app.claim.DailyRewardDialog
import app.presentation.settings.SharedState
import app.upgrade.dialog.PromoteAfterDislikeDialog
import java.util.Locale

@Composable
internal fun MainScreenContent(
    activity: MainActivity,
    isPremiumUser: MutableState<SharedState>,
    bottomNavigationBarVisibility: MutableState<Boolean>,
) {
    val context = LocalContext.current

    val vm: PaywallViewModel = activity.settingsProvider.value
    // Starts as null until the LiveData emits, so the new-member purchase callback below does
    // nothing until a product has arrived.
    val productDetails = vm.purchasedProduct.asFlow().collectAsState(null)

    // Keyed only on isPremium: each change cancels the running premiumStatusCoroutine and starts a
    // new one, while changes to other SharedState fields do not restart it.
    LaunchedEffect(key1 = MainActivity.unwrapState(isPremiumUser).isPremium) {
        premiumStatusCoroutine(isPremiumUser, context, activity)
    }

    // isPremium is compared with true, so a null premium status hides the success dialog just as
    // false does.
    if (isPremiumUser.value.isPremium == true &&
        isPremiumUser.value.toShowNewMemberOfferSuccessfulPurchaseShown
    ) {
        Dialog(
            onDismissRequest = {
                activity.viewModel.onBaseEvent(ChatAction.ChangePremiumPurchaseSuccessScreenVisibility(isVisible = false))
            },
            properties = DialogProperties(usePlatformDefaultWidth = true),
            content = composeContentLambda(activity, context),
        )
    }

    // Reruns when the language or the alert info changes and does nothing until both are non-null;
    // for example, a state with a language but no alert info applies no locale and posts no
    // notification.
    LaunchedEffect(isPremiumUser.value.currentLang, isPremiumUser.value.alertNotiInfo) {
        val locale = activity.resources.configuration.locales.get(0)
        val currentLanguage = locale.language
        val appLocale = Language.fromCode(currentLanguage)
        if (MainActivity.unwrapState(isPremiumUser).currentLang != null &&
            isPremiumUser.value.alertNotiInfo != null
        ) {
            // UNDETERMINED means no language has been chosen yet, so the device's first configured
            // locale is mapped through Language.fromCode and saved instead of being applied here.
            if (isPremiumUser.value.currentLang == Language.UNDETERMINED) {
                activity.viewModel.onBaseEvent(ChatAction.SaveLanguagePrefs(lang = appLocale))
            } else {
                // Sets both the JVM default locale and the activity's resource configuration, so
                // Locale-based formatting and resource lookups follow the chosen language.
                val locale2 = Locale(isPremiumUser.value.currentLang!!.code)
                Locale.setDefault(locale2)
                val config = activity.resources.configuration
                config.setLocale(locale2)
                activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
            }
            // The notification is posted in both branches, with strings from the language
            // manager's resources for currentLang.
            val notificationManagerCompat = NotificationManagerCompat.from(activity)
            try {
                val notiInfo = isPremiumUser.value.alertNotiInfo!!
                val model = activity.viewModel
                val currentLang = isPremiumUser.value.currentLang!!
                val notification =
                    buildAlertNotification(activity, notiInfo, model.languageManager.resourcesFor(currentLang))
                // With the fixed id 1000, each new alert replaces the one already shown instead of
                // stacking.
                notificationManagerCompat.notify(1000, notification.build())
            } catch (e: SecurityException) {
                Toast.makeText(activity, R.string.noti_warn, Toast.LENGTH_SHORT).show()
            }
        }
    }

    LaunchedEffect(
        isPremiumUser.value.likedAnswers,
        isPremiumUser.value.isPremium,
    ) {
        // Reads the current value when the effect launches. With premium false, like counts 1, 4,
        // 7 and 10 open the dialog, while 2, 3, 5 and 6 do not, and a null premium status never
        // opens it.
        val state = MainActivity.unwrapState(isPremiumUser)
        val numberOfLikes = state.likedAnswers
        val premiumStatus = state.isPremium
        // Prompt on the first like and on every third like after that.
        if ((numberOfLikes == 1 || (numberOfLikes > 3 && (numberOfLikes - 1) % 3 == 0)) && premiumStatus == false) {
            activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterLikeDialogVisibility(isVisible = true))
        }
    }

    LaunchedEffect(
        isPremiumUser.value.dislikedAnswers,
        isPremiumUser.value.isPremium,
    ) {
        // Dislike counts 3, 6 and 9 open the dialog. A count of 0 is excluded by the > 0 check
        // even though 0 % 3 == 0, and a true or null premium status skips the dialog.
        val state = MainActivity.unwrapState(isPremiumUser)
        val numberOfDislikes = state.dislikedAnswers
        val premiumStatus = state.isPremium
        if (numberOfDislikes % 3 == 0 && numberOfDislikes > 0 && premiumStatus == false) {
            activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterDislikeDialogVisibility(isVisible = true))
        }
    }

    if (isPremiumUser.value.toShowDailyRewardDialog) {
        // Claiming first stores the claim time and then grants numberOfRewardedMessages questions
        // through PaywallViewModel, reading the count from the state at click time. The first
        // countdown only stores the time and grants nothing.
        DailyRewardDialog(
            duration = isPremiumUser.value.lastClaimedTimestamp,
            rewardCredits = isPremiumUser.value.numberOfRewardedMessages,
            onDismiss = {
                activity.viewModel.onBaseEvent(ChatAction.SetDailyRewardDialogVisibility(isVisible = false))
            },
            onClickClaim = {
                activity.viewModel.onBaseEvent(ChatAction.SetClaimedTimestampForRewardMessages(timestamp = System.currentTimeMillis()))
                val vm: PaywallViewModel = activity.settingsProvider.value
                vm.addQuestions(MainActivity.unwrapState(isPremiumUser).numberOfRewardedMessages)
            },
            onFirstCountDown = {
                activity.viewModel.onBaseEvent(ChatAction.SetClaimedTimestampForRewardMessages(timestamp = System.currentTimeMillis()))
            },
        )
    }

    if (isPremiumUser.value.toShowPromoteAfterLikeDialog) {
        PromoteAfterLikeDialog(
            onDismiss = falseEventLambda(activity),
            onActivatePremium = resetAndNavigateLambda(activity),
        )
    }

    if (isPremiumUser.value.toShowPromoteAfterDislikeDialog) {
        PromoteAfterDislikeDialog(
            onDismiss = dismissEventLambda(activity),
            onActivatePremium = resetAndOpenLambda(activity),
        )
    }

    // The inline callbacks only forward a ChatAction to the view model, except
    // onClickPurchaseNewMemberOffer, which logs an analytics event and starts a Qonversion
    // purchase.
    AppScaffoldWrapper(
        sharedState = isPremiumUser.value,
        disableIapOnHomeScreen = profileEventLambda(activity),
        triggerRemoteConfigGet = homeEventLambda(activity),
        changeAdsLoadingStatus = consentEventLambda(activity),
        saveNewCurrentScreen = screenRouteLambda(activity, bottomNavigationBarVisibility),
        saveNewCurrentTopic = searchQueryLambda(activity),
        changeChatEngine = productDetailLambda(activity),
        changeAdsPrefs = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeAdsPrefs(it))
        },
        incrementAnsweredQuestionsCount = {
            activity.viewModel.onBaseEvent(ChatAction.SubmitQuery)
        },
        disableTrackingMainAfterSplashShow = {
            activity.viewModel.onBaseEvent(ChatAction.HideLoadingState)
        },
        resetRemoteQuestion = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteQuestion(question = ""))
        },
        resetRemoteTopic = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteTopic(topic = ""))
        },
        resetRemoteHighlightedIap = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteHighlightedIap(iapValue = ""))
        },
        resetNotiId = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteNotiId(id = ""))
        },
        setNewOnboardingPrefs = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeOnboardingPrefs(newOnboardingPrefs = it))
        },
        setNewToShowLangSelectFirstTime = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeLanguageShowFirstTimePrefs(newToShow = it))
        },
        incrementLikedAnswers = {
            activity.viewModel.onBaseEvent(ChatAction.ResetTopic)
        },
        incrementDislikedAnswers = ConfirmDialogLambda(activity),
        setPromoteAfterLikeDialogVisibility = BooleanActionLambda(activity),
        setPromoteAfterDislikeDialogVisibility = fetchProductsLambda(activity),
        setConfirmExitDialogVisibility = toggleEventLambda(activity),
        incrementClickSendCount = noneEventLambda(activity),
        resetIsIapShownByPersistentNoti = authFalseEventLambda(activity),
        resetIsStartChatByPersistentNoti = suspendedLambda(activity),
        setDailyRewardDialogVisibility = purchaseFalseEventLambda(activity),
        incrementAssGenResCount = showBannerEventLambda(activity),
        incrementArtGenResCount = settingsEventLambda(activity),
        saveNewWatermarkState = chatEventLambda(activity),
        activatePremiumState = productEventLambda(activity),
        onClickPurchaseNewMemberOffer = {
            AnalyticsLogger.logEvent(context, "main_click_get_offer", null)
            val product = productDetails.value
            if (product != null) {
                // Runs only once a product has been collected. LocalContext must be an Activity
                // here or the cast throws, and the result is handled by a
                // QonversionPurchaseCallback for that same product.
                Qonversion.shared.purchase(
                    context as Activity,
                    product,
                    QonversionPurchaseCallback(activity, product),
                )
            }
        },
        turnOffNewMemberOffer = {
            activity.viewModel.onBaseEvent(ChatAction.SetNewMemberOfferAvailability(isAvailable = false))
        },
        onFirstNewMemberOfferCountdown = {
            activity.viewModel.onBaseEvent(ChatAction.SetFirstInstallTimestampForNewMemberOffer(timestamp = System.currentTimeMillis()))
        },
        setNavBarLockState = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeNavigationBarLockState(isLocked = it))
        },
    )
}
