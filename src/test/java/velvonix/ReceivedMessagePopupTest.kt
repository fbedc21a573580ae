/*
 * Renders the received-message popup for one received bubble under Robolectric, clicks its Copy
 * button and checks that the bubble's text is now the first item of the system clipboard's primary
 * clip.
 */
package velvonix

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat2.MessageType
import app.chat2.ShownChatBubble
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric builds a plain Application here instead of the one the manifest names, so no
 * app-level startup runs before the popup is composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceivedMessagePopupTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun copyPutsTheAnswerOnTheClipboard() {
        val bubble = ShownChatBubble(timeStamp = 42, messageType = MessageType.RECEIVED, text = "Paris is the capital.")
        compose.setContent {
            // Every callback is a no-op, so the clipboard is the only effect the test observes.
            ReceivedMessagePopup(bubble, { _, _ -> }, { _, _ -> }, {}, {}, onDismiss = {})
        }
        compose.onNodeWithText("Copy").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip is null when nothing was copied, so the !! makes the test fail in that case
        // too.
        assertEquals("Paris is the capital.", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
