package com.open.chat.gbt.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.adconfig.AdConfigManager
import app.ads4.AdManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.open.smart.ai.iap.ui.PurchaseActivity
import com.qonversion.android.sdk.QonversionTestHook
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The app as Android starts it, ChatGptApp then MainActivity from the manifest's launcher intent, with what
 *  its tests do on it: wait for a text, move the main looper's clock, pass onboarding, find unlabelled icons. */
abstract class LaunchedApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Android installs the manifest's providers at process start; Robolectric doesn't: androidx.startup's
     *  provider initializes WorkManager and the process lifecycle as on a device. Android names the app's
     *  process after its package where the manifest names none; Robolectric leaves the name out of the
     *  application info (with the application's meta-data in the manifest), and WorkManager runs work only in the
     *  app's own process. */
    @Before
    fun installStartupProvider() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.applicationInfo.processName = context.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    }

    private var activatedSettings: ConfigCacheClient? = null

    @After
    fun stopApp() {
        QonversionTestHook.revokeAllForTest()
        activatedSettings?.put(ConfigContainer.newBuilder().build())
        stopKoin()
        forgetProcessState()
    }

    /** Each run on a device starts in a new process; Robolectric keeps the app's classes between tests, and with
     *  them the DataStores the app's file-level preference delegates hold (onboarding done, ...), the WorkManager
     *  the startup provider initialized, androidx.startup's record of what it ran and the ad managers: let them go. */
    private fun forgetProcessState() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AdConfigManager.instance = null
        AdManager.instance = null
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val delegate = Class.forName("androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate")
        val instance = delegate.getDeclaredField("INSTANCE").apply { isAccessible = true }
        for (file in listOf("OnboardingPrefsKt", "VipTrackingPrefsStoreKt", "RewardMessagesPrefsHolderKt", "LanguagePrefsKt",
            "ChatEnginePrefsKtKt", "ThemePrefsStoreKt", "AdsPreferencesStoreKtKt", "ChatCountPrefsKtKt")) {
            for (field in Class.forName("app.datasource.$file").declaredFields) {
                field.isAccessible = true
                field.get(null)?.takeIf { delegate.isInstance(it) }?.let { instance.set(it, null) }
            }
        }
    }

    protected fun launcher(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    protected fun waitFor(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Robolectric's main looper keeps its own clock: the app's Handler timeouts and the view model's delays
     *  wait until the test moves it on. */
    protected fun idleOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
    }

    /** Moves the main looper's clock a second at a time until [done]; the app's own threads (the remote settings'
     *  stores, the config fetch) may keep a loaded machine for some real seconds, so the wait ends on real time. */
    protected fun idleUntil(done: () -> Boolean) {
        val giveUp = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < giveUp) idleOneSecond()
    }

    /** Onboarding's "Get started" sends a free user to the purchase screen before home, with the splash kept
     *  under it. Robolectric starts no activity for the result; the user closes it here, and the splash ad
     *  path then lets home show. */
    protected fun getStarted(scenario: ActivityScenario<Activity>) {
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        var purchase: ShadowActivity.IntentForResult? = null
        // The remote settings come 1.5 s after the config fetch, which gives up after 5 s.
        idleUntil { scenario.onActivity { purchase = shadowOf(it).nextStartedActivityForResult }; purchase != null }
        assertEquals(PurchaseActivity::class.java.name, purchase!!.intent.component!!.className)
        scenario.onActivity { shadowOf(it).receiveResult(purchase!!.intent, Activity.RESULT_CANCELED, null) }
        repeat(16) {
            if (compose.onAllNodes(hasText("Chat Assistant")).fetchSemanticsNodes().isNotEmpty()) idleOneSecond()
        }
    }

    /** Remote settings as a fetch of an earlier run left them activated; the rest keep the shipped defaults. */
    protected fun activateRemoteSettings(values: Map<String, String>): ConfigCacheClient {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val appId = FirebaseApp.getInstance().options.applicationId
        val storage = ConfigStorageClient.getInstance(context, "frc_${appId}_firebase_activate.json")
        val cache = ConfigCacheClient.getInstance(Executors.newSingleThreadExecutor(), storage)
        cache.put(ConfigContainer.newBuilder().replaceConfigsWith(values).build())
        repeat(50) { if (cache.getBlocking()?.configs?.has(values.keys.first()) != true) Thread.sleep(100) }
        activatedSettings = cache
        return cache
    }

    protected fun clickAccountIcon() = clickControl { all -> all.indices.filter { all[it].top < 64f }.maxBy { all[it].right } }

    /** Unlabelled icon buttons (the account icon, a theme thumbnail, a send arrow) are found by place. */
    protected fun clickControl(pick: (List<Rect>) -> Int) {
        val controls = compose.onAllNodes(hasClickAction())
        controls[pick(controls.fetchSemanticsNodes().map { it.boundsInRoot })].performClick()
    }
}
