/*
 * Keeps at most one loaded Ad Manager app-open ad in appOpenAd. Each successful load overwrites it
 * and stamps loadTime. On onStart it is shown over the activity known to ActivityTracker. When the
 * ad closes, the ad is cleared and the last unit in pendingKey is loaded again, so an ad can be
 * ready for the next start. isShowingAd sits in the companion and is shared by every instance.
 */
package com.veltelix.ads

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads4.ResultCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/**
 * Ad Manager app-open ad (network "adx"). loadAd loads the given unit; when the app comes to the
 * foreground a loaded ad is shown over the current activity, and after it closes the same unit is
 * loaded again.
 */
class AdxOpenAppManager(val application: Application) : DefaultLifecycleObserver {
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0L
    var pendingKey: String? = null
    private val tracker = ActivityTracker()

    val currentActivity get() = tracker.currentActivity

    init {
        application.registerActivityLifecycleCallbacks(tracker)
    }

    fun loadAd(unitId: String?, callback: ResultCallback<AppOpenAd>?) {
        // With a null unit nothing is loaded, and pendingKey keeps its previous value.
        if (unitId == null) return
        pendingKey = unitId
        AppOpenAd.load(
            application, unitId, PublisherAdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // loadTime is recorded on every successful load but is not read anywhere in
                    // this class.
                    loadTime = System.currentTimeMillis()
                    callback?.onSuccess(ad)
                }

                override fun onAppOpenAdFailedToLoad(errorCode: Int) {
                    // A failure leaves appOpenAd as it was; the error code only ends up in the
                    // exception message.
                    callback?.onFailure(NullPointerException("Load ad error $errorCode"))
                }
            }
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        val ad = appOpenAd ?: return
        val activity = currentActivity ?: return
        // The flag is static, so a second start while an ad is on screen shows nothing.
        if (isShowingAd) return
        isShowingAd = true
        showAppOpenAd(activity, ad) {
            appOpenAd = null
            isShowingAd = false
            // Reloads the last requested unit with no callback; if pendingKey is null, loadAd
            // returns at once.
            loadAd(pendingKey, null)
        }
    }

    companion object {
        @JvmField
        var instance: AdxOpenAppManager? = null

        @JvmField
        var isShowingAd = false

        @JvmStatic
        fun getInstance(): AdxOpenAppManager? = instance
    }
}
