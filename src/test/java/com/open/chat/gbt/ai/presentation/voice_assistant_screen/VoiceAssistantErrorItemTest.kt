/*
 * Renders VoiceAssistantErrorItem alone inside a LazyColumn with a state carrying the error code
 * given in showFreeLimitError, then checks by visible text what a free user and a premium user
 * get. The paywall callback is the only callback observed; the others are no-ops.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.presentation.settings.SharedState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The voice tab's free-message-limit error leads free users to the paywall and is hidden from premium users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceAssistantErrorItemTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * A compose rule accepts content only once per test, so each test calls this helper exactly
     * once.
     */
    private fun showFreeLimitError(settings: SharedState, onPaywall: () -> Unit = {}) = compose.setContent {
        LazyColumn {
            item {
                VoiceAssistantErrorItem(
                    VoiceAssistantScreenState(error = "excd_free_mess_lim"), {}, { _, _ -> }, settings, {}, onPaywall,
                )
            }
        }
    }

    @Test
    fun freeUserIsLedToThePaywall() {
        var upsells = 0
        showFreeLimitError(SharedState(isPremium = false)) { upsells++ }
        // onAllNodesWithText with onFirst tolerates the label appearing more than once. The click
        // on the first match must reach onPaywall exactly once.
        compose.onAllNodesWithText("Unlimited chat").onFirst().performClick()
        assertEquals(1, upsells)
    }

    @Test
    fun premiumUserSeesNoFreeLimitError() {
        showFreeLimitError(SharedState(isPremium = true))
        // Zero matching nodes means the free-limit message is not composed at all for a premium
        // user.
        compose.onAllNodesWithText("You have used all your free messages.").assertCountEquals(0)
    }
}
