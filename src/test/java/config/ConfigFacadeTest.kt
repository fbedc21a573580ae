/*
 * Initialises Firebase with minimal local options, creates a ConfigFacade and reads one key
 * through it. It then polls FirebaseRemoteConfig until show_iap_before_home reports the default
 * source, giving up after 10 s. The checks then read boolean, long and string values through the
 * facade.
 */
package config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Remote Config through the app's ConfigFacade, before any fetch: the shipped defaults answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigFacadeTest {

    @Test
    fun defaultsAnswerBeforeAnyFetch() {
        FirebaseApp.initializeApp(
            ApplicationProvider.getApplicationContext(),
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("local").build(),
        )
        val config = ConfigFacade()
        // This first read happens before the wait, so whatever the facade starts on first use is
        // already under way.
        config.getString("pack_iap")
        // the defaults are written in the background; wait until they answer
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms. Once the deadline passes the loop just ends, and the assertions
        // report whatever the facade returns.
        while (FirebaseRemoteConfig.getInstance().getValue("show_iap_before_home").source != FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(true, config.getBoolean("show_iap_before_home"))
        assertEquals(3L, config.getLong("daily_reward_mes"))
        assertEquals("pack_1", config.getString("pack_iap"))
        // topics is expected to read back as the empty string.
        assertEquals("", config.getString("topics"))
    }
}
