package com.veltelix.ads

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.adconfig.AdConfigManager
import app.ads3.AppOpenLoadCallback
import app.ads4.AdConfigHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdMob app-open ad (network "admob"). loadAd loads the first enabled unit of a placement; when the
 * app comes to the foreground (it observes the process lifecycle) a loaded ad is shown over the
 * current activity, and after it closes the placement is loaded again.
 */
class AdmobOpenAppManager(val application: Application) : DefaultLifecycleObserver {
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0L
    var pendingKey: String? = null
    private val tracker = ActivityTracker()

    val currentActivity get() = tracker.currentActivity

    init {
        application.registerActivityLifecycleCallbacks(tracker)
    }

    fun loadAd(placementKey: String) {
        pendingKey = placementKey
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(application)
        }
        val configManager = AdConfigManager.instance!!
        val unit = configManager.getConfig()?.units?.get(placementKey)?.firstOrNull { it.enable }
        if (unit == null || !configManager.isEnabled()) return
        // In debug the AdMob sample app-open unit replaces the configured one.
        val unitId = if (AdConfigHolder.config!!.isDebug) "ca-app-pub-3940256099942544/3419835294" else unit.adUnit
        AppOpenAd.load(
            application, unitId, AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, AppOpenLoadCallback(this, null)
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        val ad = appOpenAd ?: return
        val activity = currentActivity ?: return
        if (isShowingAd) return
        isShowingAd = true
        showAppOpenAd(activity, ad) {
            appOpenAd = null
            isShowingAd = false
            pendingKey?.let { loadAd(it) }
        }
    }

    companion object {
        @JvmField
        var instance: AdmobOpenAppManager? = null

        @JvmField
        var isShowingAd = false

        @JvmStatic
        fun getInstance(): AdmobOpenAppManager? = instance
    }
}
