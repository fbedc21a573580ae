/*
 * Renders OnboardingScreen alone and counts calls to onTurnOffOnboarding. Clicking Get started and
 * then Skip each add one, so the count goes from 1 to 2.
 */
package onboarding

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OnboardingScreenTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun getStartedAndSkipEachEndOnboardingOnce() {
        var turnedOff = 0
        compose.setContent { OnboardingScreen(onTurnOffOnboarding = { turnedOff++ }) }

        // The intro text confirms the first page is showing before any click.
        compose.onNodeWithText("Ask anything and get answers in seconds.").assertExists()
        compose.onNodeWithText("Get started").performClick()
        // waitForIdle lets the click's effects settle before the counter is read.
        compose.waitForIdle()
        assertEquals(1, turnedOff)

        compose.onNodeWithText("Skip").performClick()
        compose.waitForIdle()
        assertEquals(2, turnedOff)
    }
}
