package app.ads4

import android.app.Activity
import android.content.Context
import app.adconfig.AdConfigManager
import app.adconfig.AdUnitItem
import app.adnetwork.AdNetworkTypes
import app.admob.AdmobInterstitialLoader
import app.ads5.AdLoader
import app.ads5.InterstitialLoader
import app.ads6.InterstitialAdManager
import app.adx.AdxInterstitialLoader
import ads.startapp.StartAppInterstitial
import java.util.Locale

/**
 * Preloads one interstitial per placement, trying the placement's enabled units in order, and shows
 * them. loadedAds maps a placement to its ready ad.
 */
class InterstitialManager(context: Context) {
    val configManager: AdConfigManager = AdConfigManager.instance ?: AdConfigManager(context).also {
        AdConfigManager.instance = it
    }
    val loadedAds = hashMapOf<String, InterstitialLoader?>()

    /** Time of the last shown interstitial, in epoch milliseconds. */
    var lastShownTime = 0L

    /** Placement whose ad loadAndShow shows when the asked placement has none ready. */
    var backupPlacement: String? = null

    /**
     * Loads [key] unless it is already loaded; [onDone] runs once the load has ended either way,
     * or at once when there is nothing to load.
     */
    fun load(activity: Activity, key: String, onDone: Runnable?) {
        val config = configManager.getConfig()
        val units = config?.units?.get(key)?.filter { it.enable }
        if (config == null || !configManager.isEnabled() || units.isNullOrEmpty() || loadedAds[key] != null) {
            onDone?.run()
            return
        }
        loadFromUnits(activity, key, ArrayList(units), onDone)
    }

    private fun loadFromUnits(activity: Activity, key: String, units: MutableList<AdUnitItem>, onDone: Runnable?) {
        val unit = units.firstOrNull() ?: run {
            onDone?.run()
            return
        }
        val code = AdNetworkTypes.codes(6).firstOrNull {
            AdNetworkTypes.nameOf(it).lowercase(Locale.getDefault()) == unit.adNetwork.lowercase(Locale.getDefault())
        } ?: 0
        val debug = AdConfigHolder.config!!.isDebug
        val loader: InterstitialLoader? = when (code) {
            1 -> AdmobInterstitialLoader(if (debug) "ca-app-pub-3940256099942544/1033173712" else unit.adUnit)
            2 -> StartAppInterstitial()
            3 -> InterstitialAdManager(unit.adUnit)
            4 -> AdxInterstitialLoader(if (debug) "/6499/example/interstitial" else unit.adUnit)
            else -> null
        }
        if (loader == null) {
            units.remove(unit)
            loadFromUnits(activity, key, units, onDone)
            return
        }
        // start() drops the failed unit and tries the next; setListener receives the ready ad.
        loader.prepare(activity, object : AdLoader {
            override fun start() {
                units.remove(unit)
                loadFromUnits(activity, key, units, onDone)
            }

            override fun setListener(listener: InterstitialLoader) {
                loadedAds[key] = listener
                onDone?.run()
            }
        })
    }

    /**
     * Shows the ready ad of [key], or runs [onDone] at once when there is none.
     */
    fun show(activity: Activity, key: String, onDone: Runnable) {
        val ad = loadedAds[key]
        if (ad == null) {
            onDone.run()
            return
        }
        ad.show(activity, InterstitialShowCallback(this, activity, onDone, key))
    }

    /**
     * Shows the backup placement's ad when one is ready. Otherwise [onDone] runs at once and the
     * backup placement is loaded for a later call.
     */
    fun loadAndShow(activity: Activity, onDone: Runnable) {
        val key = backupPlacement
        if (key == null) {
            onDone.run()
        } else if (loadedAds[key] != null) {
            show(activity, key, onDone)
        } else {
            onDone.run()
            load(activity, key, null)
        }
    }
}
