/*
 * Tracks an app-open ad's full-screen lifecycle for one AdxOpenAppManager, keeping the shared
 * isShowingAd flag current and reloading after dismissal.
 */
package app.ads3

import com.veltelix.ads.AdxOpenAppManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdxFullScreenCallback ( private val manager: AdxOpenAppManager): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        AdxOpenAppManager.isShowingAd = false
        // The pending key is passed even when null, with null as the second argument.
        manager.loadAd(manager.pendingKey,null)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
        AdxOpenAppManager.isShowingAd = true
    }
}
