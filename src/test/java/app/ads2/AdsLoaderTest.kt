/*
 * Drives AdsLoader against an ad config stored in SharedPreferences, checking banner lookups and
 * the interstitial frequency cap. setUp clears the static holders so each test reads the JSON
 * afresh. The interstitial test swaps a counting loader into the manager's loaded ads, so no
 * network is used.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import app.adconfig.AdConfigManager
import app.adconfig.Configuration2
import app.ads4.AdConfigHolder
import app.ads4.AdManager
import app.ads5.AdCallback2
import app.ads5.AdLoader
import app.ads5.InterstitialLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The ad config as the screens query it, and the interstitial's frequency cap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsLoaderTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The singletons and the holder are reset first because a config or manager left over from
        // an earlier test would hide the preferences written below.
        AdConfigHolder.config = Configuration2()
        AdConfigManager.instance = null
        AdManager.instance = null
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
        activity.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE).edit().putString(
            "ad_manager",
            """{"configs":{"enable":true,"interval":30},"units":{
               "banner_chat":[{"network":"admob","unit_id":"a","enable":false,"position":"bottom"},
                              {"network":"adx","unit_id":"b","position":"top"}],
               "full_more":[{"network":"admob","unit_id":"c"}]}}"""
        ).commit()
    }

    @Test
    fun bannerQueriesUseTheFirstEnabledUnit() {
        // The first banner_chat unit is disabled, so both answers come from the second, enabled
        // unit at the top.
        assertEquals(BannerPosition.TOP_BANNER, AdsLoader.getBannerPosition(activity, "banner_chat"))
        assertTrue(AdsLoader.hasEnabledAd(activity, "banner_chat"))
        // banner_main has no units at all, so there is no enabled ad and the position falls back
        // to bottom.
        assertFalse(AdsLoader.hasEnabledAd(activity, "banner_main"))
        assertEquals(BannerPosition.BOTTOM_BANNER, AdsLoader.getBannerPosition(activity, "banner_main"))
    }

    @Test
    fun interstitialIsSkippedWithinTheIntervalAndShownAfterIt() {
        var shown = 0
        AdManager.getInstance(activity).getManager.loadedAds["full_more"] = object : InterstitialLoader {
            override fun prepare(activity: Activity, callback: AdLoader) = this
            override fun show(parentActivity: Activity, callback: AdCallback2) {
                shown++
            }
        }
        var done = 0
        // With interval 30, a show 10 s ago is still within the cap. Nothing is shown, but the
        // completion still runs; the main looper is idled before the counts are read.
        AdManager.getInstance(activity).getManager.lastShownTime = System.currentTimeMillis() - 10_000
        AdsLoader.showInterstitial(activity, "full_more") { done++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, shown)
        assertEquals(1, done)

        // 31 s exceeds the 30 s interval, so the stubbed loader's show is called.
        AdManager.getInstance(activity).getManager.lastShownTime = System.currentTimeMillis() - 31_000
        AdsLoader.showInterstitial(activity, "full_more") { done++ }
        assertEquals(1, shown)
    }
}
