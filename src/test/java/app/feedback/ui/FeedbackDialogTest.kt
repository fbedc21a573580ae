package app.feedback.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.open.chat.gbt.ai.LaunchedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.awaitOnMain
import stubs.server.SlackServer

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest : LaunchedApp() {
    private val slack = SlackServer().start()

    @Before
    fun slackStandIn() {
        System.setProperty("slack.api.baseUrl", slack.url())
    }

    @After
    fun stopSlack() = slack.stop()

    /** The app's Slack settings (ChatGptApp) carry the channel and the bot token of the post. */
    @Test
    fun sentFeedbackReachesSlack() {
        ActivityScenario.launch<Activity>(launcher()).use { app ->
            waitFor("Get started")
            val dialog = FeedbackDialogFragment()
            app.onActivity { dialog.show((it as FragmentActivity).supportFragmentManager, null) }
            idleOneSecond()
            dialog.binding!!.edtFeedback.setText("  More languages, please ")
            dialog.binding!!.buttonSend.performClick()
            awaitOnMain { slack.messages().isNotEmpty() }
            val posted = slack.messages().single()
            assertEquals("YOUR_SLACK_CHANNEL_ID", posted.channel)
            assertEquals("```[Android] New Feedback: More languages, please```", posted.text)
            assertEquals("Bearer YOUR_SLACK_BOT_TOKEN", posted.authorization)
        }
    }
}
