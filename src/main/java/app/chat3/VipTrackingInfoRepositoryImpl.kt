/*
 * Reads the VIP tracking preferences and copies them into a VipTrackingInfo, and bumps two
 * after-splash counters in the same store. Only the first value of the store's flow is used, so
 * the result is a snapshot rather than a live view.
 */
package app.chat3

import android.app.Application
import android.content.Context
import app.ai.Result
import app.datasource.VipTrackingInfoPrefsDataStore
import app.tracking.model.VipTrackingInfo
import kotlinx.coroutines.flow.first
import stats.QuestionStatsRepository

class VipTrackingInfoRepositoryImpl(application: Application) : QuestionStatsRepository {
    private val context: Context = application
    private val trackingStore = VipTrackingInfoPrefsDataStore(application)

    override suspend fun getCurrentVipTrackingInfoPrefs(): VipTrackingInfo {
        // first() suspends until the flow emits, then stops collecting. Any result other than
        // Success yields a VipTrackingInfo built with its defaults.
        return when (val result = trackingStore.vipPrefsFlow.first()) {
            is Result.Success -> {
                // All ten fields are copied one for one, and no value is changed or checked.
                val vipTrackingInfoPreferences = result.data!!
                VipTrackingInfo(
                    isFirstInstallation = vipTrackingInfoPreferences.isFirstInstallation,
                    currentScreen = vipTrackingInfoPreferences.currentScreen,
                    answeredQuestionsCount = vipTrackingInfoPreferences.answeredQuestionsCount,
                    currentTopic = vipTrackingInfoPreferences.currentTopic,
                    installationTimeInEpochMillis = vipTrackingInfoPreferences.installationTimeInEpochMillis,
                    iapAfterSplashCount = vipTrackingInfoPreferences.iapAfterSplashCount,
                    discountDialogAfterSplashCount = vipTrackingInfoPreferences.discountDialogAfterSplashCount,
                    assGenResCount = vipTrackingInfoPreferences.assGenResCount,
                    artGenResCount = vipTrackingInfoPreferences.artGenResCount,
                    isGooglePlayInAppRatingDialogShown = vipTrackingInfoPreferences.isGooglePlayInAppRatingDialogShown
                )
            }

            else -> VipTrackingInfo()
        }
    }

    /**
     * Both increments pass the Application as the context and drop whatever the store call
     * returns, so a failed write is not reported to the caller.
     */
    override suspend fun incrementIapAfterSplashCount() {
        trackingStore.incrementCurrentIapAfterSplashCountToPrefsStore(context)
    }

    override suspend fun incrementDiscountDialogAfterSplashCount() {
        trackingStore.incrementCurrentDiscountDlgAfterSplashCountToPrefsStore(context)
    }
}
