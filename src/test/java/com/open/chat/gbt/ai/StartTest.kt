/*
 * Starts the app the way Android does, through ChatGptApp and the launcher intent, and walks the
 * main routes: onboarding, home, the bottom tabs, the topic extra, the assistant forms, settings
 * and themes. Every test opens an ActivityScenario and waits on visible texts through the helpers
 * of LaunchedApp. Because screens hand over through delays and interstitial steps, steps that
 * cross a screen idle the main looper a second at a time before they wait for the next text. A
 * test that changes remote settings puts an empty config back in a finally block.
 */
package com.open.chat.gbt.ai

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as Android starts it: ChatGptApp, then MainActivity from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner::class)
class StartTest : LaunchedApp() {
    @Test
    fun launcherIntentStartsTheAppOnOnboarding() {
        ActivityScenario.launch<Activity>(launcher()).use {
            // On a first run with nothing stored, onboarding shows and offers both "Get started"
            // and "Skip".
            waitFor("Get started")
            compose.onNodeWithText("Skip").assertExists()
        }
    }

    @Test
    fun onboardingShowsOnTheFirstRunOnly() {
        ActivityScenario.launch<Activity>(launcher()).use {
            waitFor("Get started")
            compose.onNodeWithText("Get started").performClick()
            // Waiting for onboarding to go away lets the finished state be stored before the
            // scenario closes; the second launch depends on it.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Get started")).fetchSemanticsNodes().isEmpty() }
        }
        ActivityScenario.launch<Activity>(launcher()).use {
            // On the second launch the app opens straight on home.
            waitFor("Chat Assistant")
            compose.onNodeWithText("Get started").assertDoesNotExist()
        }
    }

    @Test
    fun homeShowsAfterOnboardingItsMoreOpensTheTopicsAndEachBottomTabSwitchesTheScreen() {
        ActivityScenario.launch<Activity>(launcher()).use {
            getStarted(it)
            waitFor("Trending topics")
            // View more opens the topics behind the "more" interstitial step.
            compose.onNodeWithText("View more").performScrollTo().performClick()
            // The "more" interstitial step hands on through a Handler delay.
            repeat(3) { idleOneSecond() }
            waitFor("Lots of ideas for your entertainment needs")
            // Back returns from the topics to home.
            Espresso.pressBack()
            waitFor("Trending topics")
            compose.onNodeWithText("Voice").performClick()
            waitFor("Auto")
            compose.onNodeWithText("Trending topics").assertDoesNotExist()
            // the voice language sheet's search narrows its list
            compose.onNodeWithText("Auto").performClick()
            waitFor("Português")
            // The first node that accepts text input is taken as the sheet's search field; typing
            // "Esp" must hide Português and keep Español.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Esp")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Português")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Español").assertExists()
            // Cancel closes the sheet before the tab switch.
            compose.onNodeWithText("Cancel").performClick()
            compose.onNodeWithText("Assistant").performClick()
            waitFor("Social media")
            compose.onNodeWithText("Auto").assertDoesNotExist()
            compose.onNodeWithText("Chat").performClick()
            waitFor("Trending topics")
        }
    }

    @Test
    fun topicExtraOpensThatTopicsChat() {
        // The topic extra skips home: after onboarding the chat's "Message" input shows with the
        // topic's name.
        ActivityScenario.launch<Activity>(launcher().putExtra("topic", "Health")).use {
            getStarted(it)
            waitFor("Message")
            compose.onNodeWithText("Health").assertExists()
            compose.onNodeWithText("Trending topics").assertDoesNotExist()
        }
    }

    @Test
    fun assistantTabOpensAnAssistantsInputAndItsAccountIconOpensSettingsWithLanguagesAndHistory() {
        // The returned handle is kept so the finally block can reset the settings even when an
        // assertion fails.
        val remote = activateRemoteSettings(mapOf("use_language" to "true"))
        try {
            ActivityScenario.launch<Activity>(launcher()).use {
                getStarted(it)
                // the first run's language list over home, with the language features on
                waitFor("Submit")
                compose.onNodeWithText("Submit").performClick()
                // Idles up to five seconds, one at a time, but only while "Submit" is still on
                // screen; the strict 10 s wait follows.
                repeat(5) { if (compose.onAllNodes(hasText("Submit")).fetchSemanticsNodes().isNotEmpty()) idleOneSecond() }
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit")).fetchSemanticsNodes().isEmpty() }
                waitFor("Trending topics")
                compose.onNodeWithText("Assistant").performClick()
                waitFor("Email")
                compose.onNodeWithText("Email").performClick()
                repeat(3) { idleOneSecond() } // the form opens behind the "full_more" interstitial
                waitFor("Write an email")
                compose.onNodeWithText("Generate").assertExists()
                Espresso.pressBack()
                waitFor("Social media")
                clickAccountIcon()
                waitFor("Manage subscription")
                // Settings' Language row opens the same language list, and back returns to
                // settings.
                compose.onNodeWithText("Language").performClick()
                waitFor("Español")
                Espresso.pressBack()
                waitFor("Manage subscription")
                compose.onNodeWithText("History").performClick()
                // History shows its empty state because no chat was saved in this run.
                waitFor("No chats yet")
            }
        } finally {
            // Puts an empty ConfigContainer back, so use_language no longer applies after this
            // test.
            remote.put(ConfigContainer.newBuilder().build())
        }
    }

    @Test
    fun aThemeOnHomeOpensItsPreviewAndApplyingItOpensANewChat() {
        ActivityScenario.launch<Activity>(launcher()).use {
            getStarted(it)
            waitFor("Theme")
            // the thumbnails sit in a row under the "Theme" title
            clickControl { all -> all.indices.first { all[it].top > 360f && all[it].top < 380f } }
            repeat(3) { idleOneSecond() }
            waitFor("Apply theme")
            compose.onNodeWithText("Apply theme").performClick()
            // Applying the theme opens a new chat, so the test waits for the "Message" input and
            // expects the themes screen to be gone.
            repeat(3) { idleOneSecond() }
            waitFor("Message")
            compose.onNodeWithText("Themes").assertDoesNotExist()
        }
    }
}
