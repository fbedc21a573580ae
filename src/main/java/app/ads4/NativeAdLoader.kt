/*
 * Loads a native ad for the "native_exit" placement by trying the configured units in order until
 * one network delivers an ad. load checks the shared config, copies the unit list and hands it to
 * loadFromUnits wrapped in NativeExitCallback, which stores a delivered ad in cache. Errors are
 * passed to the callback, not thrown, as NullPointerException objects that carry a message.
 */
package app.ads4

import android.content.Context
import app.adconfig.AdConfigManager
import app.adconfig.AdUnitItem
import app.ads5.BannerLoader as NativeAdListener
import app.ads5.NativeAdLoader as NativeAd
import app.adnetwork.AdNetworkTypes
import app.admob.AdmobNativeLoader
import app.adx.AdxNativeLoader
import app.ads6.NativeAdProvider
import ads.startapp.StartAppNativeAdLoader
import app.customnative.CustomNativeLoader
import java.util.Locale

class NativeAdLoader(private val context: Context) {
    /**
     * Reuses the shared AdConfigManager, or creates and publishes one when none exists.
     */
    private val configManager: AdConfigManager = AdConfigManager.instance ?: let {
        AdConfigManager(context).also { AdConfigManager.instance = it }
    }
    val cache = hashMapOf<String, Any>()

    fun load(context: Context, callback: RunnableCallback?){
        val config = configManager.getConfig()
        if (config != null && configManager.isEnabled()) {
            val units = config.units?.get("native_exit")
            if (units == null) {
                callback?.onFailure(NullPointerException("Load native on no ad config"))
                return
            }
            // Copied so retries can remove units without touching the config. A list that has
            // units but none enabled passes this check and then fails in loadFromUnits with "Ads
            // unit is null".
            val unitsCopy = ArrayList(units)
            if (unitsCopy.isEmpty()) {
                callback?.onFailure(NullPointerException("Load native on no ad config"))
                return
            }

            loadFromUnits(context, "native_exit", unitsCopy, NativeExitCallback(this, callback))
        } else {
            callback?.onFailure(NullPointerException("Load native on ad disabled"))
        }
    }

    fun loadFromUnits(
        context: Context,
        placement: String,
        adList: MutableList<AdUnitItem>?,
        callback: ResultCallback<NativeAd>?
    ) {
        val adUnit = adList?.firstOrNull { it.enable } ?:
        kotlin.run {
            callback?.onFailure(NullPointerException("Ads unit is null"))
            return
        }

        // Code of the network whose name matches the unit's network, 0 when none matches
        val code = AdNetworkTypes.codes(6)
            .firstOrNull {
                AdNetworkTypes.nameOf(it).lowercase(Locale.getDefault()) == adUnit.adNetwork?.lowercase(Locale.getDefault())
            } ?: 0

        // Uses the same selection as the banner path, plus code 6 for CustomNativeLoader. When
        // debug is set, codes 1 and 4 use fixed unit ids, and AdConfigHolder.config must already
        // be set.
        val adsProvider: NativeAd? = when (code) {
            1 -> {
                if (AdConfigHolder.config!!.isDebug) {
                    AdmobNativeLoader(("ca-app-pub-3940256099942544/2247696110"))
                } else {
                    AdmobNativeLoader(adUnit.adUnit)
                }
            }
            4 -> {
                if (AdConfigHolder.config!!.isDebug) {
                    AdxNativeLoader(("/6499/example/native"))
                } else {
                    AdxNativeLoader(adUnit.adUnit)
                }
            }
            2 -> {
                StartAppNativeAdLoader()
            }
            3 -> {
                NativeAdProvider(adUnit.adUnit)
            }
            6 -> {
                CustomNativeLoader(adUnit.adUnit)
            }
            else -> null
        }

        if (adsProvider == null){
            callback?.onFailure(NullPointerException("Ads unit is null"))
            return
        }

        // start() drops the current unit and retries with the next enabled one, so each unit is
        // tried at most once; setListener reports the delivered ad as success.
        adsProvider.prepare(context, object: NativeAdListener {
            override fun start() {
                adList.remove(adUnit)
                loadFromUnits(context, placement, adList, callback)
            }

            override fun setListener(view: NativeAd) {
                callback?.onSuccess(view)
            }
        })
    }
}
