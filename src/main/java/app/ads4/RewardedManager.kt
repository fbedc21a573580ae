package app.ads4

import android.app.Activity
import android.content.Context
import app.adconfig.AdConfigManager
import app.adconfig.AdUnitItem
import app.ads5.AdPresenter
import app.ads5.AdRequestListener

/**
 * Holds the loaded rewarded ads by placement. The app has no rewarded loader for any network (the
 * StartApp listener in ads.startapp has no presenter to hand over), so a load reports that each
 * unit's network has none.
 */
class RewardedManager(context: Context) {
    val configManager: AdConfigManager = AdConfigManager.instance ?: AdConfigManager(context).also {
        AdConfigManager.instance = it
    }
    val loadedAds = hashMapOf<String, AdPresenter>()

    fun load(activity: Activity, key: String, units: MutableList<AdUnitItem>, listener: AdRequestListener?) {
        listener?.onAdFailed("load ad error, no rewarded loader for " + units.joinToString { it.adNetwork })
    }
}
