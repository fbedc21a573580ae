/*
 * Describes one ad unit and turns lists of them into the JSON array that ConfigParser reads back.
 */
package app.adconfig

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AdUnitItem(val adNetwork: String, val adUnit: String, val enable: Boolean, val position: String?, val collapsible: Boolean, val showDirect: Boolean) {
    object AdUnitListSerializer {
        fun toJsonArray(items: List<AdUnitItem?>): JSONArray? {
            // An empty list gives null, which ConfigStorage treats as "omit this placement". A
            // list holding only nulls still gives an empty array.
            if (items.isEmpty()) return null

            val jsonArray = JSONArray()
            for (item in items) {
                var json: JSONObject? = null
                if (item == null) continue
                // Each item has its own try block, so a failing item is dropped while the
                // remaining items are still written.
                try {
                    json = JSONObject()
                    json.put("unit_id", item.adUnit)
                    json.put("network", item.adNetwork)
                    json.put("enable", item.enable)
                    json.put("position", item.position)
                    json.put("collapsible", item.collapsible)
                    json.put("show_direct", item.showDirect)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    json = null
                }

                if (json != null) {
                    jsonArray.put(json)
                }
            }

            return jsonArray
        }
    }
}
