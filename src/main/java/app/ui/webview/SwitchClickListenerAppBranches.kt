// The app's own branches of SwitchClickListener.java, which can't be built: its other branches
// (modes 1, 2, 4, 5) call the in-tree ad SDK's media view and reward activity's dialog, and
// Material's package-private text-field end-icon delegates. Only the branches in use (the ad
// browser's back, 0, and the app's) are built here, copied from the original's bodies; the
// discount (7) and June3023 paywall (6) branches come in with those fragments.
package app.ui.webview

import analytics.session.AppUtils
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.analytics.util.AnalyticsLogger
import app.feedback.ui.DiscountDialogFragment2
import app.feedback.ui.FeedbackDialogFragment
import app.feedback.ui.RatingDialogFragment
import com.open.smart.ai.chatbot.R
import com.veltelix.feedback.api.SlackMessageBody
import feedback.FeedbackSender
import feedback.SlackApiProvider
import feedback.SlackResponseCallback
import com.fenreria.sdk.core.activity.WebViewActivity

/**
 * One listener class for many screens: mode picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class SwitchClickListener(@JvmField val target: Any, @JvmField val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as WebViewActivity).onBackPressed()
            8 -> {
                val feedbackDialogFragment = target as FeedbackDialogFragment
                val feedbackBinding = feedbackDialogFragment.binding!!
                // Input is trimmed; blank input returns early, leaving the dialog open and logging
                // nothing.
                val feedbackText = feedbackBinding.edtFeedback.text.toString().trim()
                if (feedbackText.isBlank()) {
                    return
                }
                AnalyticsLogger.logEvent(feedbackDialogFragment.requireContext(), "dialog_sendfeedback_click_send", null)
                // For input "hi" this gives "[Android] New Feedback: hi".
                val message = "[Android] New Feedback: $feedbackText"
                val feedbackSender = FeedbackSender()
                val slackApi = lazy(SlackApiProvider)
                feedbackSender.sendFeedback(message, null, null)
                // Also posts the feedback to Slack when a channel is configured
                if (message.isNotEmpty()) {
                    // The Slack post is skipped when loggerSink is null.
                    val loggerSink = AppUtils.loggerSink
                    if (loggerSink != null) {
                        val slackChannelId = loggerSink.slackChannelId
                        // Wrapped as a code block, e.g. "```[Android] New Feedback: hi```".
                        val formattedMessage = StringBuffer("").append("```").append(message).append("```").toString()
                        val body = SlackMessageBody(slackChannelId, formattedMessage)
                        slackApi.value.postMessage(body).enqueue(SlackResponseCallback(null, null))
                    }
                }
                val context = feedbackDialogFragment.requireContext()
                // SENDTO with a bare mailto: URI offers only email apps; the body is the trimmed
                // text without the prefix.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback")
                intent.putExtra(Intent.EXTRA_TEXT, feedbackText)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Oops, Something went wrong", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
                Toast.makeText(feedbackDialogFragment.requireContext(), R.string.feedback_thank, Toast.LENGTH_SHORT).show()
                feedbackDialogFragment.dialog?.dismiss()
            }

            9 -> {
                val ratingDialogFragment = target as RatingDialogFragment
                AnalyticsLogger.logEvent(ratingDialogFragment.requireContext(), "dialog_feedback_click_yes", null)
                // Shown on the parent fragment manager before this dialog closes, so it is not
                // owned by the rating dialog being dismissed.
                FeedbackDialogFragment().show(ratingDialogFragment.parentFragmentManager, null)
                ratingDialogFragment.dialog?.dismiss()
            }

            // Mode 3 and every mode without its own case land here, so target must then be a
            // DiscountDialogFragment2.
            else -> {
                val discountDialogFragment2 = target as DiscountDialogFragment2
                if (discountDialogFragment2.source != "before_home") {
                    AnalyticsLogger.logEvent(discountDialogFragment2.requireContext(), "dialog_disscount_click_x", null)
                } else {
                    AnalyticsLogger.logEvent(discountDialogFragment2.requireContext(), "dialog_disscount_after_splash_click_x", null)
                }
                // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
                discountDialogFragment2.dialog?.cancel()
            }
        }
    }
}
