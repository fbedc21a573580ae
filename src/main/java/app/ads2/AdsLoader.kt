/*
 * Drives ad loading and showing through shared singletons: AdManager for the interstitial, native,
 * rewarded and splash managers, AdConfigManager for the placement configuration, and OpenAppAds
 * for app-open ads. showOpenAppAd is the startup path: it registers the open-app managers with the
 * process lifecycle, then preloads the fixed interstitial placements, the rewarded placement and
 * the splash ad, then loads one app-open ad. Each public method creates the AdManager or
 * AdConfigManager singleton if it is missing, so any of them may be called first. The config
 * queries look only at the first enabled unit of a placement. showOpenAppAd and showInterstitial
 * wrap the caller's runnable in DelayedRunnable, so it runs 100 ms after the ad flow hands it
 * back.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.adconfig.AdConfigManager
import app.adconfig.AdUnitItem
import app.ads3.AdLoadResultCallback
import app.ads4.AdConfigHolder
import app.ads4.AdManager
import app.ads4.InterstitialShowCallback
import app.ads4.RunnableCallback
import app.ads4.OpenAppAds
import app.ads4.RewardedLoadCallback
import app.ads4.RewardedLoadListener
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager

object AdsLoader {
    /**
     * The runnable reaches the caller only through the splash load below, and it runs at most once
     * from that path.
     */
    fun showOpenAppAd(activity: Activity, runnable: Runnable) {
        val delayedRunnable = DelayedRunnable(runnable)
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        // OpenAppAds.instance, AdmobOpenAppManager.instance and AdxOpenAppManager.instance must
        // already be set, or the !! throws; this value is never used.
        OpenAppAds.instance!!

        val admob = AdmobOpenAppManager.instance!!
        // ProcessLifecycleOwner gives the managers app-wide lifecycle events, not this activity's.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(admob)
        val adx = AdxOpenAppManager.instance!!
        lifecycle.addObserver(adx)

        adManager.nativeLoader.value.load(activity, RunnableCallback())
        // These preloads pass a null callback, so no result comes back to this method.
        adManager.getManager.load(activity, "full_back_to_main", null)
        adManager.getManager.load(activity, "full_main_click_start_chat", null)
        adManager.getManager.load(activity, "full_main_click_topics", null)
        adManager.getManager.load(activity, "full_main_click", null)
        adManager.getManager.load(activity, "full_history_click", null)
        adManager.getManager.load(activity, "full_assistant_start", null)
        adManager.getManager.load(activity, "full_assistant_click_gen", null)
        adManager.getManager.load(activity, "full_more", null)
        val backupManager = adManager.getManager
        backupManager.backupPlacement = "full_backup"
        backupManager.load(activity, "full_backup", null)

        // preload the rewarded ad
        val rewardedManager = adManager.settings.value
        // Its onError gets the reason whenever the preload is skipped: the config is missing or
        // disabled, there is no rewarded_get_mes entry, the unit list is empty, or an ad is
        // already loaded for that key.
        val rewardedCallback = RewardedLoadCallback(null)
        val rewardedConfigManager = rewardedManager.configManager
        val rewardedConfig = rewardedConfigManager.getConfig()
        if (rewardedConfig != null && rewardedConfigManager.isEnabled()) {
            val placements = rewardedConfig.units
            val units = if (placements != null && placements.containsKey("rewarded_get_mes")) {
                placements["rewarded_get_mes"]!!
            } else {
                null
            }
            if (units == null) {
                rewardedCallback.onError("load ad error, Ads collection was not found")
            } else {
                // Loads from a copy of the configured units, not the config's own list.
                val unitList = ArrayList(units)
                if (unitList.isEmpty()) {
                    rewardedCallback.onError("load ad error, Ads units is empty")
                } else if (rewardedManager.loadedAds.containsKey("rewarded_get_mes")) {
                    rewardedCallback.onError("load add error, Ads already loaded")
                } else {
                    rewardedManager.load(
                        activity,
                        "rewarded_get_mes",
                        unitList,
                        RewardedLoadListener(rewardedManager, rewardedCallback)
                    )
                }
            }
        } else {
            rewardedCallback.onError("load ad error, Ads does not config")
        }

        // the splash callback runs once the splash ad is done, or after 15 seconds at the latest
        val timeoutRunnable = TimeoutRunnable(delayedRunnable, 15000L)
        // The splash load gets the TimeoutRunnable, so the delayed runnable starts on whichever
        // comes first: the manager invoking it or the 15000 ms timer. The later one is ignored.
        // Example: if the load calls it at 4 s, the runnable runs at about 4.1 s and the timer is
        // removed.
        adManager.getManager.load(activity, "full_splash", timeoutRunnable)

        // load the open-app ad from the first enabled unit
        val openAppAds = OpenAppAds.instance!!
        val configManagerLazy = openAppAds.adConfigManager
        val openAppConfig = configManagerLazy.value.getConfig()
        var openAppUnit: AdUnitItem? = null
        if (openAppConfig != null && configManagerLazy.value.isEnabled()) {
            val placements = openAppConfig.units
            if (placements != null && placements.containsKey("open_app")) {
                // Only the first enabled unit is used, even if its network matches neither branch
                // below.
                openAppUnit = placements["open_app"]?.firstOrNull { it.enable }
            }
        }
        if (openAppUnit != null) {
            val network = openAppUnit.adNetwork
            // A unit whose adNetwork is any value other than admob or adx loads nothing.
            if (network == "admob") {
                openAppAds.admobOpenApp.value.loadAd("open_app")
            } else if (network == "adx") {
                val adxManager = openAppAds.adxOpenApp.value
                val context = adxManager.application
                // On the adx path the shared AdConfigManager is read again, created from the adx
                // manager's application if it is missing.
                if (AdConfigManager.instance == null) {
                    AdConfigManager.instance = AdConfigManager(context)
                }
                val configManager = AdConfigManager.instance!!
                val adxConfig = configManager.getConfig()
                var adUnitId: String? = null
                if (adxConfig != null && configManager.isEnabled()) {
                    val placements = adxConfig.units
                    if (placements != null && placements.containsKey("open_app")) {
                        val units = placements["open_app"]
                        if (units != null) {
                            val unit = units.firstOrNull { it.enable }
                            if (unit != null) {
                                // In debug builds the fixed unit id replaces the configured
                                // adUnit; AdConfigHolder.config must be set.
                                adUnitId = if (AdConfigHolder.config!!.isDebug) {
                                    "/6499/example/app-open"
                                } else {
                                    unit.adUnit
                                }
                            }
                        }
                    }
                }
                // If no enabled unit gives an id, the adx load is skipped without any callback.
                if (adUnitId != null) {
                    adxManager.loadAd(adUnitId, AdLoadResultCallback())
                }
            }
        }
    }

    /**
     * Reads the first enabled unit's position. A missing config, placement, unit or position, or
     * any value other than "top" or "bottom", gives BOTTOM_BANNER. Example: "top" gives TOP_BANNER
     * and "left" gives BOTTOM_BANNER.
     */
    fun getBannerPosition(activity: Activity, s: String): BannerPosition {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!.getConfig()
        val position = config?.units?.get(s)?.firstOrNull { it.enable }?.position.orEmpty()
        return BannerPosition.values().find { it.configKey == position } ?: BannerPosition.BOTTOM_BANNER
    }

    /**
     * True when full_splash has at least one enabled unit. isEnabled is not checked, and a null
     * config gives false.
     */
    fun hasSplashAd(context: Activity): Boolean {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(context)
        }
        val config = AdConfigManager.instance!!.getConfig()
        return config?.units?.get("full_splash")?.firstOrNull { it.enable }?.let { true } ?: false
    }

    /**
     * The same test as hasSplashAd, for any placement key s.
     */
    fun hasEnabledAd(activity: Activity, s: String): Boolean {
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val config = AdConfigManager.instance!!.getConfig()
        return config?.units?.get(s)?.firstOrNull {
            it.enable
        }?.let {
            true
        } ?: false
    }

    /**
     * The runnable goes to the manager as given, with no 100 ms delay.
     */
    fun showSplashAd(activity: Activity, runnable: Runnable) {
        if (AdConfigHolder.config!!.isDebug) {
            Log.d("AdmobInterstitial", "Ad Manager showAds: ")
        }
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val manager = AdManager.instance!!
        manager.getManager.show(activity, "full_splash", runnable)
    }

    /**
     * For placement s this decides whether to show, load and show, or skip. In each branch
     * delayedRunnable is either run here or passed on to the manager or the show callback.
     */
    fun showInterstitial(activity: Activity, s: String, runnable: Runnable) {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        val delayedRunnable = DelayedRunnable(runnable)
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        // showDirect is read from the first unit whether or not it is enabled. When it is true,
        // the enabled check and the interval check below are skipped.
        if (AdConfigManager.instance!!.getConfig()?.units?.get(s)?.firstOrNull()?.showDirect == true) {
            adManager.getManager.show(activity, s, delayedRunnable)
        } else {
            val interstitialManager = adManager.getManager
            val message = "show $s"
            if (AdConfigHolder.config!!.isDebug) {
                Log.d("InterstitialAds", message)
            }
            if (AdConfigManager.instance == null) {
                AdConfigManager.instance = AdConfigManager(activity)
            }
            val configManager = AdConfigManager.instance!!
            // When ads are disabled in the config, the callback runs at once, apart from its 100
            // ms delay.
            if (!configManager.isEnabled()) {
                delayedRunnable.run()
            } else {
                val loadedAds = interstitialManager.loadedAds
                if (loadedAds.containsKey(s)) {
                    val loadedAd = loadedAds[s]
                    // A key that is present with a null value counts as nothing to show.
                    if (loadedAd == null) {
                        delayedRunnable.run()
                    } else {
                        // skip the ad while the configured interval (seconds, 30 by default) has not passed
                        var intervalSeconds = 30
                        val settings = interstitialManager.configManager.getConfig()?.configs
                        if (settings != null) {
                            intervalSeconds = settings.interval ?: 30
                        }
                        // The 1000L keeps the product a Long. Example: an interval of 45 gives
                        // 45000 ms; if the last show was 20000 ms ago, that is inside the window,
                        // so the ad is skipped.
                        val intervalMillis = intervalSeconds * 1000L
                        // lastShownTime is one value on the interstitial manager, so the wait
                        // applies across every placement it serves, not per s.
                        if (System.currentTimeMillis() - interstitialManager.lastShownTime < intervalMillis) {
                            delayedRunnable.run()
                        } else {
                            loadedAd.show(
                                activity,
                                InterstitialShowCallback(interstitialManager, activity, delayedRunnable, s)
                            )
                        }
                    }
                } else {
                    if (AdConfigManager.instance == null) {
                        AdConfigManager.instance = AdConfigManager(activity)
                    }
                    // No ad is cached for s: it loads and shows only when the placement has an
                    // enabled unit. A missing config or placement counts as empty.
                    val enabledUnits = AdConfigManager.instance!!.getConfig()?.units?.get(s)?.filter { it.enable }
                    if (!(enabledUnits ?: emptyList()).isEmpty()) {
                        interstitialManager.loadAndShow(activity, delayedRunnable)
                    } else {
                        delayedRunnable.run()
                    }
                }
            }
        }
    }

    /**
     * True when full_splash is a key in loadedAds, whatever its value, or has a non-null entry in
     * the store cache.
     */
    fun isSplashLoaded(activity: Activity): Boolean {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager(activity)
        }
        val adManager = AdManager.instance!!
        if (adManager.getManager.loadedAds.containsKey("full_splash")) {
            return true
        }
        val cachedAds = adManager.store.value.cache
        if (cachedAds.containsKey("full_splash") && cachedAds["full_splash"] != null) {
            // a cached splash entry also counts as loaded
            return true
        }
        return false
    }

}
