package app.ads4

import android.app.Activity
import app.ads5.AdCallback2

/**
 * Follows one shown interstitial of [placement]: the show time is recorded when it opens, and once
 * it closes or fails the shown ad is dropped, the placement is loaded again and [runnable] runs.
 */
class InterstitialShowCallback(
    private val manager: InterstitialManager,
    private val activity: Activity,
    private val runnable: Runnable,
    private val placement: String
) : AdCallback2 {
    override fun onAdLoaded() {
        manager.lastShownTime = System.currentTimeMillis()
    }

    override fun onError(message: String) {
        onAdClosed()
    }

    override fun onAdClosed() {
        manager.loadedAds.remove(placement)
        runnable.run()
        manager.load(activity, placement, null)
    }
}
