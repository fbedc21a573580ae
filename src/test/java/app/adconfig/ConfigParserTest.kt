/*
 * Checks ConfigParser.parseConfig on inline JSON and pins the defaults applied to absent keys.
 */
package app.adconfig

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ad config JSON, read into the holder the loaders query. */
class ConfigParserTest {
    @Test
    fun readsSettingsAndUnitsWithTheirDefaults() {
        // The first unit omits enable and show_direct, and the second omits position and
        // collapsible. The expected items therefore show the defaults: enable true, position
        // "bottom", collapsible false and show_direct false.
        val config = ConfigParser.parseConfig(JSONObject(
            """{"configs":{"enable":false,"interval":45,"banner_interval":20},
               "units":{"banner_main":[{"network":"admob","unit_id":"u1","position":"top","collapsible":true},
                                       {"network":"adx","unit_id":"u2","enable":false,"show_direct":true}]}}"""
        ))!!
        assertFalse(config.configs!!.enable)
        assertEquals(45, config.configs!!.interval)
        assertEquals(20, config.configs!!.bannerInterval)
        val (first, second) = config.units!!["banner_main"]!!
        assertEquals(AdUnitItem("admob", "u1", true, "top", true, false), first)
        assertEquals(AdUnitItem("adx", "u2", false, "bottom", false, true), second)
    }

    @Test
    fun missingConfigsSectionKeepsAdsOnWithoutInterval() {
        val config = ConfigParser.parseConfig(JSONObject("""{"units":{}}"""))!!
        // Without a configs object, ads stay enabled and interval is null, not zero.
        assertTrue(config.configs!!.enable)
        assertEquals(null, config.configs!!.interval)
        assertTrue(config.units!!.isEmpty())
    }
}
