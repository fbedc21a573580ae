/*
 * Shows a rating prompt dialog with a feedback button and a love button. onCreateView binds the
 * layout into a RatingBinding, and onResume makes the window full width with content height.
 * onViewCreated logs a show event and attaches a click listener to each button, each listener
 * constructed with this fragment. The binding exists from onCreateView until onDestroy.
 */
package app.feedback.ui

import app.analytics.util.logEvent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import app.ui.webview.SwitchClickListener
import com.google.android.material.button.MaterialButton
import com.open.smart.ai.chatbot.R
import layouts.RatingBinding
import listeners.ClickListener
import org.koin.android.ext.android.inject
import stats.QuestionStatsRepository
import views.ViewLookup

class RatingDialogFragment : DialogFragment() {
    /**
     * Set only when all three views are found, cleared in onDestroy, and dereferenced with !! in
     * onViewCreated.
     */
    var binding: RatingBinding? = null
    private val analyticsService: QuestionStatsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_rating_app_dialog, container, false)
        // Binds the views by hand and reports the first required id that is missing
        var missingId = R.id.buttonFeedback
        // missingId is advanced before each lookup, so the exception below names the first view
        // that came back null. For example, if only buttonLove is missing, it names buttonLove.
        run {
            val buttonFeedback = ViewLookup.findChildViewById(R.id.buttonFeedback, root) as MaterialButton? ?: return@run
            missingId = R.id.buttonLove
            val buttonLove = ViewLookup.findChildViewById(R.id.buttonLove, root) as AppCompatButton? ?: return@run
            missingId = R.id.imageView
            val imageView = ViewLookup.findChildViewById(R.id.imageView, root) as ImageView? ?: return@run
            binding = RatingBinding(root as LinearLayout, buttonFeedback, buttonLove, imageView)
            // The transparent background and the no-title request leave only the inflated layout
            // visible. The feature request must come before the dialog's content is set.
            dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return binding!!.root as LinearLayout
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Skips resizing when there is no dialog window. Otherwise the window takes the full width
        // and a height that fits its content.
        val window: Window = dialog?.window ?: return
        val params = window.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().logEvent("dialog_feedback_show")

        (binding!!.feedbackButton as MaterialButton).setOnClickListener(SwitchClickListener(this, 9))
        (binding!!.loveButton as AppCompatButton).setOnClickListener(ClickListener(this, 3))
    }
    companion object {
        const val DEFAULT_VALUE = 0

    }
}
