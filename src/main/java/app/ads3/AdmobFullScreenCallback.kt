/*
 * Tracks an app-open ad's full-screen lifecycle for one AdmobOpenAppManager, keeping the shared
 * isShowingAd flag current and clearing the shown ad once dismissed.
 */
package app.ads3

import com.veltelix.ads.AdmobOpenAppManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Class that implements the full-screen content callback.
 */
class AdmobFullScreenCallback ( private val manager: AdmobOpenAppManager): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdmobOpenAppManager.isShowingAd = false
        // A reload starts only when a pending key is set; with a null key no ad is loaded again.
        manager.pendingKey?.let {
            manager.loadAd(it)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
        AdmobOpenAppManager.isShowingAd = true
    }
}
