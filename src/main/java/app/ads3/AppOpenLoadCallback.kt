package app.ads3

import app.ads4.ResultCallback
import com.veltelix.ads.AdmobOpenAppManager
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    private val manager: AdmobOpenAppManager,
    private val callback: ResultCallback<AppOpenAd>?
) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * A load failure is passed on as a NullPointerException carrying the ad error's code,
     * because ResultCallback only accepts that type.
     */
    override fun onAppOpenAdFailedToLoad(errorCode: Int) {
        // Handle the error.
       callback?.onFailure(NullPointerException("Load ad error $errorCode"))
    }

    override fun onAppOpenAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        // Records when this ad was loaded, in epoch milliseconds.
        manager.loadTime = Date().time
        callback?.onSuccess(ad)
    }
}
