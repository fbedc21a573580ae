/*
 * Holds lazy handles to the shared config manager and to the two open-app managers.
 */
package app.ads4

import android.app.Application
import app.adconfig.AdConfigManager
import com.veltelix.ads.AdmobOpenAppManager
import com.veltelix.ads.AdxOpenAppManager

class OpenAppAds(application: Application) {
    companion object{
        var instance: OpenAppAds? = null
    }

    val adConfigManager: Lazy<AdConfigManager> = lazy {
        if (AdConfigManager.instance==null){
            AdConfigManager(application).also {
                AdConfigManager.instance = it
            }
        }
        AdConfigManager.instance!!
    }

    /**
     * Both open-app managers must have their instance set before first access, otherwise the !!
     * throws.
     */
    val admobOpenApp: Lazy<AdmobOpenAppManager> = lazy {
        AdmobOpenAppManager.instance!!
    }
    val adxOpenApp: Lazy<AdxOpenAppManager> = lazy {
        AdxOpenAppManager.instance!!
    }
}
