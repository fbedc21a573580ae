/*
 * Loads, caches and stores the ad configuration. getConfig returns the cached AdManagerConfig, or
 * rebuilds it from the "ad_manager" preference string, falling back to an asset text, and parses
 * it with ConfigParser. It then passes the result to saveConfig, which caches it and writes it
 * back through ConfigStorage.toJson. isEnabled and disableAds work on that cache, and one shared
 * manager is kept in the companion object.
 */
package app.adconfig

import analytics.session.AppUtils
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.ads2.TimeoutRunnable
import app.ads4.AdConfigHolder
import config.ConfigFacade
import org.json.JSONException
import org.json.JSONObject

class AdConfigManager /* Cần SharedPreferences */
    (private val context: Context) {
    private val sharedPreferences: Lazy<SharedPreferences?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.getSharedPreferences(
            "AppAdsConfig",
            Context.MODE_PRIVATE
        )
    }
    // Null means nothing is loaded yet or the last load produced no config, so getConfig reads
    // storage again.
    private var config: AdManagerConfig? = null

    /** Fetch cấu hình từ Firebase  */
    fun fetchConfig(activity: Activity?, timeoutRunnable: TimeoutRunnable?) {
        val configFacade = ConfigFacade()
        configFacade.fetchAndActivate(ConfigFetchCallback(configFacade, this, activity, timeoutRunnable))
    }

    fun getConfig(): AdManagerConfig? {
        if (config == null) {
            val configStr = sharedPreferences.value!!.getString(
                "ad_manager",
                ""
            )
            // An absent or empty stored string falls back to the asset named by
            // AdConfigHolder.config.defaultAds. Both must be set here, or the !! throws.
            val jsonData = if ((configStr == null) || configStr.isEmpty())
                AppUtils.readAssetText(
                    context,
                    AdConfigHolder.config!!.defaultAds!!
                )
            else
                configStr
            // Empty, whitespace-only or malformed text yields null instead of an exception, so bad
            // input just leaves no config.
            val json = if (jsonData!!.isEmpty())
                    null
            else
                try {
                    if (!jsonData.isBlank()) JSONObject(jsonData) else null
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            var config = json?.let { ConfigParser.parseConfig(it) }

            // Caches the result and, when it is non-null, writes it to preferences, so a config
            // taken from the asset is stored as well. A null result caches nothing, and the next
            // call repeats the whole read.
            saveConfig(config)
        }
        return config
    }

    /** Kiểm tra xem quảng cáo có được bật không  */
    fun isEnabled(): Boolean {
        val config = getConfig()
        // A missing config or missing settings count as disabled.
        return config?.configs?.enable ?: false
    }

    /** Tắt tính năng quảng cáo  */
    fun disableAds() {
        // Changes only the cached object and writes nothing to preferences. If no config has been
        // loaded yet, this does nothing.
        val config = this.config
        if (config?.configs != null) {
            config.configs?.enable = false
        }
    }

    /** Lưu cấu hình vào SharedPreferences  */
    fun saveConfig(config: AdManagerConfig?) {
        this.config = config
        if (config != null) {
            sharedPreferences.value!!
                .edit()
                .putString("ad_manager", ConfigStorage.toJson(config).toString())
                .commit()
        }
    }

    companion object {
        /**
         * A public field, so callers can replace or clear the shared manager. Once it is set,
         * getInstance ignores the context it is given.
         */
        @JvmField
        var instance: AdConfigManager? = null

        /**
         * The shared manager, created from [context] when none exists yet.
         */
        @JvmStatic
        fun getInstance(context: Context): AdConfigManager = instance ?: AdConfigManager(context).also { instance = it }
    }
}

/**
 * Writes an AdManagerConfig in the JSON shape that ConfigParser reads, so stored configs
 * round-trip through preferences.
 */
object ConfigStorage {
    /**
     * Chuyển AdManagerConfig thành JSONObject
     */
    fun toJson(config: AdManagerConfig?): JSONObject? {
        try {
            val mainJson = JSONObject()

            // configs
            if (config!!.configs != null) {
                var configsJson: JSONObject?
                try {
                    configsJson = JSONObject()
                    configsJson.put("enable", config.configs?.enable)
                    // An unset interval is written as 30, the same default the parser uses when
                    // the key is missing.
                    configsJson.put(
                        "interval",
                        config.configs?.interval ?: 30
                    )
                    configsJson.put(
                        "banner_interval",
                        config.configs?.bannerInterval
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    configsJson = null
                }
                mainJson.put("configs", configsJson)
            }

            // units
            if (config.units != null) {
                var unitsJson: JSONObject?
                try {
                    unitsJson = JSONObject()
                    for (entry in config.units!!.entries) {
                        val list = entry.value
                        if (list != null) {
                            // Empty lists come back null and are skipped. So a placement parsed as
                            // an empty list, for example "banner": [], is absent after saving.
                            val arr = AdUnitItem.AdUnitListSerializer.toJsonArray(list)
                            if (arr != null) {
                                unitsJson.put(entry.key, arr)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    unitsJson = null
                }
                mainJson.put("units", unitsJson)
            }

            return mainJson
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
