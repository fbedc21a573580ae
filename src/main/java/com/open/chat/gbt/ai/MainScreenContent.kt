package com.open.chat.gbt.ai

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import reward.dailyRewardDialog
import app.presentation.settings.SharedState
import app.upgrade.dialog.PromoteAfterDislikeDialog
import java.util.Locale

/**
 * Root composable for the main screen. It turns the shared state into dialogs, notifications and
 * purchase actions, and forwards scaffold callbacks to the view model as ChatAction events.
 */
@Composable
internal fun MainScreenContent(
    activity: MainActivity,
    isPremiumUser: MutableState<SharedState>,
    bottomNavigationBarVisibility: MutableState<Boolean>,
) {
    val context = LocalContext.current

    val vm: PaywallViewModel = activity.settingsProvider.value
    // This is null until the flow emits, and a purchase click does nothing while it is null.
    val productDetails = vm.purchasedProduct.collectAsState(null)

    // Restarts only when the premium flag changes, not on other state updates.
    LaunchedEffect(key1 = MainActivity.unwrapState(isPremiumUser).isPremium) {
        premiumStatusCoroutine(isPremiumUser, context, activity)
    }

    // The success dialog needs both a true premium flag and the visibility flag. Dismissing it
    // clears the flag, which removes it on the next state.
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

    // Re-runs when the saved language or the alert info changes. Nothing happens until both are
    // non-null.
    LaunchedEffect(isPremiumUser.value.currentLang, isPremiumUser.value.alertNotiInfo) {
        // The device locale is used only when the saved language is UNDETERMINED. It is then
        // stored as the app language.
        val locale = activity.resources.configuration.locales.get(0)
        val currentLanguage = locale.language
        val appLocale = Language.fromCode(currentLanguage)
        if (MainActivity.unwrapState(isPremiumUser).currentLang != null &&
            isPremiumUser.value.alertNotiInfo != null
        ) {
            if (isPremiumUser.value.currentLang == Language.UNDETERMINED) {
                activity.viewModel.onBaseEvent(ChatAction.SaveLanguagePrefs(appLang = appLocale))
            } else {
                // Otherwise the saved language becomes the JVM default locale and the activity's
                // resource locale.
                val locale2 = Locale(isPremiumUser.value.currentLang!!.code)
                Locale.setDefault(locale2)
                val config = activity.resources.configuration
                config.setLocale(locale2)
                activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
            }
            val notificationManagerCompat = NotificationManagerCompat.from(activity)
            try {
                val notiInfo = isPremiumUser.value.alertNotiInfo!!
                val model = activity.viewModel
                val currentLang = isPremiumUser.value.currentLang!!
                val notification =
                    buildAlertNotification(activity, notiInfo, model.languageManager.resourcesFor(currentLang))
                // The fixed ID 1000 means each new alert replaces the previous one instead of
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
        val state = MainActivity.unwrapState(isPremiumUser)
        val numberOfLikes = state.likedAnswers
        // Only an explicit false premium state prompts.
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
        val state = MainActivity.unwrapState(isPremiumUser)
        val numberOfDislikes = state.dislikedAnswers
        val premiumStatus = state.isPremium
        // Prompts at 3, 6, 9 dislikes. Zero is excluded even though 0 % 3 == 0.
        if (numberOfDislikes % 3 == 0 && numberOfDislikes > 0 && premiumStatus == false) {
            activity.viewModel.onBaseEvent(ChatAction.SetPromoteAfterDislikeDialogVisibility(isVisible = true))
        }
    }

    // Claim later stamps the time and adds the rewarded count read at click time. Skip only stamps
    // the time, so no messages are added.
    if (isPremiumUser.value.toShowDailyRewardDialog) {
        dailyRewardDialog(
            claimedTimestamp = isPremiumUser.value.lastClaimedTimestamp,
            numberToAddToBalance = isPremiumUser.value.numberOfRewardedMessages,
            onDismiss = {
                activity.viewModel.onBaseEvent(ChatAction.SetDailyRewardDialogVisibility(isVisible = false))
            },
            onClaimLater = {
                activity.viewModel.onBaseEvent(ChatAction.SetClaimedTimestampForRewardMessages(timestamp = System.currentTimeMillis()))
                val vm: PaywallViewModel = activity.settingsProvider.value
                vm.addQuestions(MainActivity.unwrapState(isPremiumUser).numberOfRewardedMessages)
            },
            onClaimSkip = {
                activity.viewModel.onBaseEvent(ChatAction.SetClaimedTimestampForRewardMessages(timestamp = System.currentTimeMillis()))
            },
        )
    }

    if (isPremiumUser.value.toShowPromoteAfterLikeDialog) {
        PromoteAfterLikeDialog(
            onDismiss = falseEventLambda(activity),
            onGetClick = resetAndNavigateLambda(activity),
        )
    }

    if (isPremiumUser.value.toShowPromoteAfterDislikeDialog) {
        PromoteAfterDislikeDialog(
            onDismissClick = dismissEventLambda(activity),
            onGetClick = resetAndOpenLambda(activity),
        )
    }

    AppScaffoldWrapper(
        it = isPremiumUser.value,
        onSettingsSelected = profileEventLambda(activity),
        onNavigateHome = homeEventLambda(activity),
        onNavigateCustomization = consentEventLambda(activity),
        onNavigateScreen = screenRouteLambda(activity, bottomNavigationBarVisibility),
        onQuestionChange = searchQueryLambda(activity),
        onTopicSelected = productDetailLambda(activity),
        onConsentGiven = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeAdsPrefs(it))
        },
        onPrivacyPolicyResult = {
            activity.viewModel.onBaseEvent(ChatAction.ResetChatState)
        },
        onPrivacyPolicyAccepted = {
            activity.viewModel.onBaseEvent(ChatAction.HideLoadingState)
        },
        onSuggestionConsumed = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteQuestion(suggestion = ""))
        },
        onPromptFromTopicConsumed = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteTopic(remoteTopic = ""))
        },
        onHighlightedFeatureConsumed = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteHighlightedIap(findRecordByCountry = ""))
        },
        onNotiIdConsumed = {
            activity.viewModel.onBaseEvent(ChatAction.SetRemoteNotiId(notiId = ""))
        },
        onOnboardingClosed = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeOnboardingPrefs(toShow = it))
        },
        onLangSelected = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeLanguageShowFirstTimePrefs(toShow = it))
        },
        onPromptOrTopicConsumed = {
            activity.viewModel.onBaseEvent(ChatAction.ResetTopic)
        },
        onConfirmFeedback = confirmDialogLambda(activity),
        onIncludeReasonChange = booleanActionLambda(activity),
        onFetchProducts = fetchProductsLambda(activity),
        onReportModificationChange = toggleEventLambda(activity),
        onFeedbackCancel = noneEventLambda(activity),
        onFeedbackChoiceChange = authFalseEventLambda(activity),
        onFeedbackConfirm = suspendedLambda(activity),
        onFeedbackSuccess = purchaseFalseEventLambda(activity),
        onMediaRequestReceived = showBannerEventLambda(activity),
        onInfoRequested = settingsEventLambda(activity),
        onContentHidden = chatEventLambda(activity),
        onPurchaseHandled = productEventLambda(activity),
        onPurchaseClick = {
            AnalyticsLogger.logEvent(context, "main_click_get_offer", null)
            val product = productDetails.value
            if (product != null) {
                // The purchase flow needs an Activity, and the cast assumes LocalContext is the
                // hosting activity. The callback receives the same product, so the success report
                // names it.
                Qonversion.sharedInstance.purchase(
                    context as Activity,
                    product,
                    QonversionPurchaseCallback(activity, product),
                )
            }
        },
        onFeedbackDismissed = {
            activity.viewModel.onBaseEvent(ChatAction.SetNewMemberOfferAvailability(isFirstOfferAvailable = false))
        },
        onShowProductType = {
            activity.viewModel.onBaseEvent(ChatAction.SetFirstInstallTimestampForNewMemberOffer(firstInstallTimestamp = System.currentTimeMillis()))
        },
        onProductTypeChange = {
            activity.viewModel.onBaseEvent(ChatAction.ChangeNavigationBarLockState(navigationCancelled = it))
        },
    )
}
