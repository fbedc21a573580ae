/*
 * Shows the suggested-questions area with two questions and lets its typed-out title finish. It
 * then taps one question and checks that exactly that question reaches the callback.
 */
package app.suggestedquestions

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ai.SuggestedQuestion
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SuggestedQuestionsAreaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typesTheTitleAndHandsOverTheTappedQuestion() {
        val questions = listOf(
            SuggestedQuestion("What is a prime?", "1", category = "Math"),
            SuggestedQuestion("Why is the sky blue?", "2", category = "Science"),
        )
        val picked = mutableListOf<SuggestedQuestion>()
        // picked collects every question the area reports, so a second call or a wrong question
        // both show up in the list comparison.
        compose.setContent { NewSuggestedQuestionsArea(questions, { picked += it }) }

        // the title is typed out at 24 ms a character
        compose.mainClock.advanceTimeBy(2_000)
        // The title has 41 characters, so typing it takes 41 × 24 = 984 ms, well inside the 2,000
        // ms just advanced; only then does the full text exist as a node.
        compose.onNodeWithText("Not sure where to start? Try one of these").assertExists()
        compose.onNodeWithText("Why is the sky blue?").performClick()
        assertEquals(listOf(questions[1]), picked)
    }
}
