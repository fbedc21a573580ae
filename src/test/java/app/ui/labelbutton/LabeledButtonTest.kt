/*
 * Checks that LabeledButton reports its enabled flag as the chip's selected state, and that clicks
 * toggle it. The flag lives in remembered state that onClick flips, so each click recomposes the
 * button with the opposite value. The chip is found by its label text and checked as not selected,
 * then selected, then not selected again.
 */
package app.ui.labelbutton

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.open.smart.ai.chatbot.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LabeledButtonTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun enabledFlagIsTheChipsSelectedStateAndFollowsTheClicks() {
        compose.setContent {
            // The test owns the flag, so the chip shows selected only if it reads enabled on each
            // recomposition.
            var on by remember { mutableStateOf(false) }
            LabeledButton(
                enabled = on,
                onClick = { on = !on },
                labelText = "Formal",
                iconWhenTrue = R.drawable.ic_diamond,
                iconWhenFalse = R.drawable.ic_cat_placeholder
            )
        }
        val chip = compose.onNodeWithText("Formal")
        chip.assertIsNotSelected()
        // Each click flips on: false to true here, and back to false at the second click.
        chip.performClick()
        chip.assertIsSelected()
        chip.performClick()
        chip.assertIsNotSelected()
    }
}
