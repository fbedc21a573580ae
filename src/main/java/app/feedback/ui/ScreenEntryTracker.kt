/*
 * Suspends while the analytics service increments the after-splash discount dialog count.
 */
package app.feedback.ui

class ScreenEntryTracker(
    private val fragment: DiscountDialogFragment2,
) {
    suspend fun track() {
        fragment.analyticsService.value.incrementDiscountDialogAfterSplashCount()
    }
}
