/*
 * Turns a tag into a visible banner. loadAndShowBanner checks that ads are enabled and that the
 * config has units for the tag, then showFromList walks the enabled units in order. For each unit
 * it picks a view factory by network and adds the created view to the container. When the factory
 * reports failure, that unit is dropped and the next one is tried. Success is forwarded to the
 * caller's callback, and when no unit is left the container is hidden and onFailure is called.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.adnetwork.AdNetworkTypes
import com.google.android.gms.ads.AdSize
import app.ads5.AdCallback
import app.ads5.ViewFactory
import app.adconfig.AdConfigManager
import app.adconfig.AdUnitItem
import app.admob.AdmobBannerFactory
import app.adx.AdxBannerFactory
import app.ads6.BannerAdProvider
import app.mapper.ResponseMapper
import java.util.Locale

class BannerLoader(context: Context) {
    fun loadAndShowBanner(activity: Activity, container: ViewGroup, tag: String, position: String?, callback: AdCallback?) {
        // AdConfigHolder.config must be set before any call, otherwise the !! throws.
        if (AdConfigHolder.config!!.isDebug) {
            Log.d("TAG::", "loadAndShowBanner: ${tag}");
        }
        if (AdConfigManager.instance == null) {
            AdConfigManager.instance = AdConfigManager(activity)
        }
        val configManager = AdConfigManager.instance!!
        val config = configManager.getConfig()

        // Every failure path hides the container and calls onFailure, so a failed banner leaves no
        // empty visible slot.
        if (!configManager.isEnabled() || config == null) {
            container.visibility = View.GONE
            callback?.onFailure()
            return
        }

        // An empty tag is treated like a tag with no units.
        val unitList = if (tag.isEmpty()) null else {
            config.units?.get(tag)
        }

        if (unitList == null) {
            container.visibility = View.GONE
            callback?.onFailure()
            return
        }

        // The copy lets failed units be removed without changing the list stored in the config.
        val units = ArrayList(unitList)
        if (units.isEmpty() || units.none { it.enable }) {
            callback?.onFailure()
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE

        showFromList(activity, tag, units, container, position, callback)
    }

    /**
     * Example: with units [A disabled, B, C], B is tried, fails and is removed, then C is tried.
     * If C also fails only A remains, no enabled unit is found and the failure path runs.
     */
    fun showFromList(activity: Activity, tag: String, adList: MutableList<AdUnitItem>?, container: ViewGroup, position: String?, callback: AdCallback?) {
        val adUnit = adList?.firstOrNull { it.enable } ?: kotlin.run {
            container.visibility = View.GONE
            callback?.onFailure()
            return
        }
        // Code of the network whose name matches the unit's network, 0 when none matches
        val code = AdNetworkTypes.codes(6)
            .firstOrNull {
                AdNetworkTypes.nameOf(it).lowercase(Locale.getDefault()) == adUnit.adNetwork?.lowercase(Locale.getDefault())
            } ?: 0

        // Codes 1 and 4 use the configured unit id, which is swapped for a fixed one when debug is
        // set. Code 2 ignores the unit and code 3 uses its id directly. Any other code ends in the
        // failure branch below.
        val factory: ViewFactory? = when (code) {
            1 -> {
                val adSize = AdSize.FULL_WIDTH
                if (AdConfigHolder.config!!.isDebug) {
                    AdmobBannerFactory("ca-app-pub-3940256099942544/6300978111")
                } else {
                    AdmobBannerFactory(adUnit.adUnit)
                }
            }

            4 -> {
                val adSize = AdSize.FULL_WIDTH
                if (AdConfigHolder.config!!.isDebug) {
                    AdxBannerFactory(("/6499/example/banner"))
                } else {
                    AdxBannerFactory(adUnit.adUnit)
                }
            }

            2 -> {
                ResponseMapper()
            }

            3 -> {
                BannerAdProvider(adUnit.adUnit)
            }

            else -> null
        }

        if (factory == null) {
            container.visibility = View.GONE
            callback?.onFailure()
            return
        }

        // On failure the unit is removed and the next enabled one is tried, so each unit is tried
        // at most once. The recursion ends in onFailure once none are enabled.
        var shownView: View? = null
        // failed covers a factory that reports failure inside createView before returning its
        // view: the retry has already run by then, so the stale view must not be added.
        var failed = false
        val adView = factory.createView(activity, object : AdCallback {
            override fun onFailure() {
                failed = true
                shownView?.let { container.removeView(it) }
                shownView = null
                adList.remove(adUnit)
                showFromList(activity, tag, adList, container, position, callback)
            }

            override fun onSuccess(viewFactory: ViewFactory) {
                callback?.onSuccess(viewFactory)
            }

        }, position)

        adView?.let {
            if (!failed) {
                shownView = it
                container.addView(it)
            }
        }
    }
}
