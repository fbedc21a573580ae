package com.open.chat.gbt.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app as Android starts it: ChatGptApp, then MainActivity from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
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
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun launcher(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    private fun waitFor(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The app keeps its onboarding flag in a process-wide DataStore, so first and later runs are one test. */
    @Test
    fun launcherIntentStartsTheAppOnOnboardingOnTheFirstRunOnly() {
        ActivityScenario.launch<Activity>(launcher()).use {
            waitFor("Get started")
            compose.onNodeWithText("Skip").assertExists()
            compose.onNodeWithText("Get started").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Get started")).fetchSemanticsNodes().isEmpty() }
        }
        ActivityScenario.launch<Activity>(launcher()).use {
            waitFor("Chat Assistant")
            compose.onNodeWithText("Get started").assertDoesNotExist()
        }
    }
}
