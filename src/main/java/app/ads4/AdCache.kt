/*
 * Holds a string-keyed map; constructing it also creates the shared AdConfigManager if none
 * exists.
 */
package app.ads4

import android.content.Context
import app.adconfig.AdConfigManager

class AdCache(context: Context) {
    val cache = hashMapOf<String, Any>()
    init {
        if (AdConfigManager.instance==null){
            AdConfigManager(context).also {
                AdConfigManager.instance = it
            }
        }
    }
}
