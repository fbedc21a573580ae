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
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.open.smart.ai.iap.ui.PurchaseActivity
import com.qonversion.android.sdk.QonversionTestHook
import java.time.Duration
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
     *  provider initializes WorkManager and the process lifecycle as on a device. */
    @Before
    fun installStartupProvider() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
    }

    @After
    fun stopApp() {
        QonversionTestHook.revokeAllForTest()
        stopKoin()
        forgetProcessState()
    }

    /** Each run on a device starts in a new process; Robolectric keeps the app's classes between tests, and with
     *  them the DataStores the app's file-level preference delegates hold (onboarding done, ...) and the WorkManager
     *  the startup provider initialized: let them go. */
    private fun forgetProcessState() {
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

    /** Onboarding's "Get started" sends a free user to the purchase screen before home, with the splash kept
     *  under it. Robolectric starts no activity for the result; the user closes it here, and the splash ad
     *  path then lets home show. */
    protected fun getStarted(scenario: ActivityScenario<Activity>) {
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        var purchase: ShadowActivity.IntentForResult? = null
        // The remote settings come 1.5 s after the config fetch, which gives up after 5 s.
        repeat(8) {
            if (purchase == null) {
                idleOneSecond()
                scenario.onActivity { purchase = shadowOf(it).nextStartedActivityForResult }
            }
        }
        assertEquals(PurchaseActivity::class.java.name, purchase!!.intent.component!!.className)
        scenario.onActivity { shadowOf(it).receiveResult(purchase!!.intent, Activity.RESULT_CANCELED, null) }
        repeat(16) {
            if (compose.onAllNodes(hasText("Chat Assistant")).fetchSemanticsNodes().isNotEmpty()) idleOneSecond()
        }
    }

    /** Unlabelled icon buttons (the account icon, a theme thumbnail, a send arrow) are found by place. */
    protected fun clickControl(pick: (List<Rect>) -> Int) {
        val controls = compose.onAllNodes(hasClickAction())
        controls[pick(controls.fetchSemanticsNodes().map { it.boundsInRoot })].performClick()
    }
}
