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
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app as Android starts it: ChatGptApp, then MainActivity from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun launcher(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    private fun waitFor(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** First run: onboarding until "Get started", then home. */
    private fun passOnboarding() {
        waitFor("Get started")
        compose.onNodeWithText("Get started").performClick()
        waitFor("Let's talk")
    }

    @Test
    fun launcherIntentStartsTheAppOnOnboardingThenHome() {
        ActivityScenario.launch<Activity>(launcher()).use {
            passOnboarding()
            compose.onNodeWithText("History").assertExists()
        }
    }

    @Test
    fun onboardingShowsOnTheFirstRunOnly() {
        ActivityScenario.launch<Activity>(launcher()).use { passOnboarding() }
        ActivityScenario.launch<Activity>(launcher()).use {
            waitFor("Let's talk")
            compose.onNodeWithText("Get started").assertDoesNotExist()
        }
    }

    @Test
    fun bottomTabsSwitchTheScreen() {
        ActivityScenario.launch<Activity>(launcher()).use {
            passOnboarding()
            compose.onNodeWithText("Voice").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Let's talk").assertDoesNotExist()
            compose.onNodeWithText("Assistant").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Chat").performClick()
            waitFor("Let's talk")
        }
    }

    @Test
    fun topicExtraOpensThatTopicsChat() {
        ActivityScenario.launch<Activity>(launcher()).use { passOnboarding() }
        ActivityScenario.launch<Activity>(launcher().putExtra("topic", "Travel")).use {
            waitFor("Travel")
            compose.onNodeWithText("Let's talk").assertDoesNotExist()
        }
    }
}
