/*
 * Checks the settings screen and the language choice by driving the whole launched app under
 * Robolectric with the Compose test rule and helpers from LaunchedApp. Each test launches the
 * launcher intent through ActivityScenario and passes onboarding before it opens settings, because
 * openSettings starts from the bottom tabs. A row that starts an activity is checked through the
 * Robolectric shadow's next started intent, and the feedback row is checked through the fragment
 * manager. The chosen language is read straight from LanguagePrefsDataSource rather than from the
 * screen, so the test sees what was actually stored.
 */
package com.open.chat.gbt.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ai.Language
import app.ai.Result
import app.datasource.LanguagePrefsDataSource
import app.feedback.ui.FeedbackDialogFragment
import com.open.smart.ai.iap.ui.PurchaseActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, opened from the Assistant tab's account icon, and the app's language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : LaunchedApp() {
    /**
     * The expected data of the "Rate the app" intent, and also the text the share intent carries.
     */
    private val store = "market://details?id=com.open.smart.ai.chatbot"

    /**
     * Needs the bottom tabs on screen; waiting for "Social media" makes sure the Assistant tab has
     * replaced home before the account icon is clicked, and "Manage subscription" marks settings
     * as open.
     */
    private fun openSettings() {
        compose.onNodeWithText("Assistant").performClick()
        waitFor("Social media")
        clickAccountIcon()
        waitFor("Manage subscription")
    }

    /**
     * Blocks the test thread for the flow's first value; any result that is not a Success gives
     * null, which never equals a Language, so idleUntil keeps waiting.
     */
    private fun storedLanguage() = runBlocking {
        (LanguagePrefsDataSource(ApplicationProvider.getApplicationContext()).currentLangFlow.first() as? Result.Success)?.data
    }

    @Test
    fun eachRowStartsItsIntentOrDialog() {
        ActivityScenario.launch<Activity>(launcher()).use { scenario ->
            getStarted(scenario)
            waitFor("Trending topics")
            openSettings()
            // Scrolls the row into view, clicks it and takes the intent the shadow recorded; the
            // `!!` fails the test if the click started nothing.
            fun started(row: String, substring: Boolean = false): Intent {
                compose.onNodeWithText(row, substring).performScrollTo().performClick()
                var intent: Intent? = null
                scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
                return intent!!
            }
            assertEquals("https://play.google.com/store/account/subscriptions?package=com.open.smart.ai.chatbot",
                started("Manage subscription").dataString)
            assertEquals(store, started("Rate the app").dataString)
            // The share row starts a chooser, so the send intent sits inside its EXTRA_INTENT
            // extra.
            val share = started("Share the app").getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND to store, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
            // Substring matching, because the gift row's text holds more than these words.
            val gift = started("Tap to receive", substring = true)
            assertEquals(PurchaseActivity::class.java.name to "settings_card",
                gift.component!!.className to gift.getStringExtra(PurchaseActivity.EXTRA_SOURCE))
            // Feedback shows a dialog fragment rather than starting an activity, so it gets a
            // second of idling and a fragment check.
            compose.onNodeWithText("Feedback").performScrollTo().performClick()
            idleOneSecond()
            scenario.onActivity {
                val shown = (it as FragmentActivity).supportFragmentManager.fragments
                // Passing the fragment list as the message prints what was showing if no visible
                // FeedbackDialogFragment is found.
                assertTrue(shown.toString(), shown.any { f -> f is FeedbackDialogFragment && f.dialog?.isShowing == true })
            }
        }
    }

    /**
     * Expects the language list to be on screen; it picks the entry and then submits.
     */
    private fun choose(name: String, language: Language) {
        waitFor(name)
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText("Submit").performClick()
        // the choice is saved through the main thread's coroutines
        idleUntil { storedLanguage() == language }
        assertEquals(language, storedLanguage())
    }

    /** With the language features on, a new user gets the language list over home once; settings change it later. */
    @Test
    fun theFirstRunAsksForTheLanguageOnceAndSettingsChangeIt() {
        // show_iap_before_home is off so that the language list follows onboarding directly.
        activateRemoteSettings(mapOf("use_language" to "true", "show_iap_before_home" to "false"))
        ActivityScenario.launch<Activity>(launcher()).use {
            waitFor("Get started")
            compose.onNodeWithText("Get started").performClick()
            idleUntil { compose.onAllNodes(hasText("Español")).fetchSemanticsNodes().isNotEmpty() }
            choose("Español", Language.SPANISH)
            // Waits until the list has closed before moving on to settings.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit")).fetchSemanticsNodes().isEmpty() }
            openSettings()
            compose.onNodeWithText("Language").performClick()
            choose("Português", Language.PORTUGUESE)
        }
        // A second launch in the same test keeps the stored onboarding and language state, so home
        // must come up without the list.
        ActivityScenario.launch<Activity>(launcher()).use {
            idleUntil { compose.onAllNodes(hasText("Trending topics")).fetchSemanticsNodes().isNotEmpty() }
            waitFor("Trending topics")
            idleOneSecond()
            // The extra second gives a late language list time to appear before the test checks
            // that it is absent.
            compose.onNodeWithText("Submit").assertDoesNotExist()
        }
    }
}
