package app.ads4

import app.ads5.AdPresenter
import app.ads5.AdRequestListener

/**
 * Passes a rewarded load result on to the preload callback.
 */
class RewardedLoadListener(
    private val manager: RewardedManager,
    private val callback: RewardedLoadCallback
) : AdRequestListener {
    override fun onAdReady(ad: AdPresenter) {
        callback.onLoaded()
    }

    override fun onAdFailed(reason: String) {
        callback.onError(reason)
    }
}
