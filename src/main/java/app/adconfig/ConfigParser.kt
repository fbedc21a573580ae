/*
 * Builds an AdManagerConfig from a JSONObject, reading the "configs" object into ConfigSettings
 * and each key of "units" into a list of AdUnitItem. Missing keys get default values, not errors.
 * Exceptions in parseConfig, parseConfigSettings and parseAdUnitItem are printed and turned into
 * null or default results.
 */
package app.adconfig

import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

object ConfigParser {
    // Parse full config
    fun parseConfig(json: JSONObject?): AdManagerConfig? {
        // A null json makes json!! throw, which is caught below, so the result is null.
        try {
            val config = AdManagerConfig()

            // Parse configs section
            val configsJson = json!!.optJSONObject("configs")
            config.configs = parseConfigSettings(configsJson)

            // Parse units section
            val unitsJson = json.optJSONObject("units")
            config.units = parseUnits(unitsJson)

            return config
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // Parse ConfigSettings
    private fun parseConfigSettings(json: JSONObject?): ConfigSettings {
        try {
            // A missing section gives plain defaults, where interval stays null. A section that is
            // present but lacks "interval" gets 30 instead.
            if (json == null) return ConfigSettings()
            val settings = ConfigSettings()
            settings.enable = json.optBoolean("enable", true)
            settings.interval = json.optInt("interval", 30)
            settings.bannerInterval = json.optInt("banner_interval", 0)
            return settings
        } catch (e: Exception) {
            e.printStackTrace()
            return ConfigSettings()
        }
    }

    // Parse AdUnit Map<String, List<AdUnitItem>>
    fun parseUnits(json: JSONObject?): HashMap<String, List<AdUnitItem>>? {
        if (json == null) return null
        val units = HashMap<String, List<AdUnitItem>>()
        val keys = json.keys()

        // Each key is a placement name. A value that is not an array, or array elements that are
        // not objects, are skipped, but the placement still maps to a list, possibly an empty one.
        while (keys.hasNext()) {
            val placement = keys.next()
            val arr = json.optJSONArray(placement)
            val list: MutableList<AdUnitItem> = ArrayList<AdUnitItem>()
            if (arr != null) {
                for (j in 0..<arr.length()) {
                    val obj: JSONObject? = arr.optJSONObject(j)
                    if (obj != null) {
                        val unit = parseAdUnitItem(obj)
                        if (unit != null) {
                            list.add(unit)
                        }
                    }
                }
            }
            units.put(placement, list)
        }
        return units
    }

    // Parse AdUnitItem
    private fun parseAdUnitItem(json: JSONObject?): AdUnitItem? {
        try {
            if (json == null) return null
            // Missing keys fall back to an empty network and unit id, enabled, position "bottom",
            // not collapsible and not shown directly.
            val item = AdUnitItem(
                json.optString("network"),
                json.optString("unit_id"),
                json.optBoolean("enable", true),
                json.optString("position", "bottom"),
                json.optBoolean("collapsible", false),
                json.optBoolean("show_direct", false)
            )
            return item
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
