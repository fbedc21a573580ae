/*
 * Launches the app, shows the feedback dialog, sends text, and checks both the post that reaches a
 * local Slack server and OkHttp's logged headers. The Slack base URL comes from a system property
 * set before each launch. A log handler captures OkHttp's messages for the duration of the test.
 */
package app.feedback.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.open.chat.gbt.ai.LaunchedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.awaitOnMain
import stubs.server.SlackServer
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest : LaunchedApp() {
    private val slack = SlackServer().start()

    @Before
    fun slackStandIn() {
        // This is set before the test launches the app, so the URL is in place when the send
        // happens.
        System.setProperty("slack.api.baseUrl", slack.url())
    }

    private val logged = mutableListOf<String>()
    private val okHttpLog = Logger.getLogger("okhttp3.OkHttpClient")
    private val logHandler = object : Handler() {
        // Log records may be published from OkHttp's threads, so the list is guarded by its own
        // lock and read under the same lock below.
        override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
        override fun flush() {}
        override fun close() {}
    }

    @After
    fun stopSlack() {
        slack.stop()
        // Removing the handler keeps later tests from writing into this instance's list.
        okHttpLog.removeHandler(logHandler)
    }

    /**
     * The app's Slack settings (ChatGptApp) carry the channel and the bot token of the post; the
     * client's log shows the request's headers with the token redacted.
     */
    @Test
    fun sentFeedbackReachesSlack() {
        okHttpLog.addHandler(logHandler)
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            waitFor("Get started")
            val dialog = FeedbackDialogFragment()
            app.onActivity { dialog.show((it as FragmentActivity).supportFragmentManager, null) }
            idleOneSecond()
            // The leading and trailing spaces are trimmed in the posted text checked below.
            dialog.binding!!.edtFeedback.setText("  More languages, please ")
            dialog.binding!!.buttonSend.performClick()
            awaitOnMain { slack.messages().isNotEmpty() }
            val posted = slack.messages().single()
            assertEquals("YOUR_SLACK_CHANNEL_ID", posted.channel)
            assertEquals("```[Android] New Feedback: More languages, please```", posted.text)
            assertEquals("Bearer YOUR_SLACK_BOT_TOKEN", posted.authorization)
            synchronized(logged) {
                assertTrue(logged.contains("Authorization: ██"))
                assertFalse(logged.any { "YOUR_SLACK_BOT_TOKEN" in it })
            }
        }
    }
}
