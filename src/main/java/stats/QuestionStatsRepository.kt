package stats

import app.tracking.model.VipTrackingInfo

/**
 * The VIP tracking counters: reads the current values and counts paywall and discount-dialog
 * openings after the splash screen.
 */
interface QuestionStatsRepository {
    suspend fun getCurrentVipTrackingInfoPrefs(): VipTrackingInfo

    suspend fun incrementIapAfterSplashCount()

    suspend fun incrementDiscountDialogAfterSplashCount()
}
