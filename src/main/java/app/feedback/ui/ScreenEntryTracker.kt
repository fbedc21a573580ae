package app.feedback.ui

class ScreenEntryTracker(
    private val fragment: VeryNewDiscountDialogFragment,
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun track() {
        fragment.analyticsService.value.incrementDiscountDialogAfterSplashCount()
    }
}
