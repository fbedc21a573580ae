package app.adconfig

import android.app.Activity
import app.ads2.TimeoutRunnable
import config.ConfigFacade
import org.json.JSONException
import org.json.JSONObject

/**
 * End of the remote-config fetch started by AdConfigManager.fetchConfig: when the fetch succeeded,
 * a non-empty "ad_manager" value is parsed and saved as the ad config; then [timeoutRunnable] runs
 * (it lets the start go on at most once, whether the fetch ended first or its timeout did).
 */
class ConfigFetchCallback(
    private val facade: ConfigFacade,
    private val manager: AdConfigManager,
    private val activity: Activity?,
    private val timeoutRunnable: TimeoutRunnable?
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val json = if (success) facade.getString("ad_manager") else null
        if (!json.isNullOrBlank()) {
            try {
                ConfigParser.parseConfig(JSONObject(json))?.let { manager.saveConfig(it) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        timeoutRunnable?.run()
    }
}
