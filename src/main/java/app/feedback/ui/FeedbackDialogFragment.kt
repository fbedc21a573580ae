/*
 * Shows a feedback dialog with a text field, a send button and a close button. onCreateView binds
 * the layout into a FeedbackBinding, and onResume widens the dialog window. onViewCreated logs a
 * show event, keeps the send button's activated state in step with the text and attaches the click
 * listeners. The binding exists from onCreateView to onDestroy, and the later callbacks
 * dereference it with !!.
 */
package app.feedback.ui

import app.analytics.util.logEvent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import app.ui.webview.SwitchClickListener
import bindings.FeedbackBinding
import com.google.android.material.textview.MaterialTextView
import com.open.smart.ai.chatbot.R
import listeners.ClickListener
import views.ViewLookup

class FeedbackDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView only after every required view is found, and cleared in onDestroy.
     */
    var binding: FeedbackBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_feedback, container, false)
        // Binds the views by hand and reports the first required id that is missing
        var missingId = R.id.buttonClose
        // missingId moves ahead before each lookup, so a null result leaves it naming that view
        // for the exception below. content, imageView and title are only checked for presence.
        run {
            val buttonClose = ViewLookup.findChildViewById(R.id.buttonClose, root) as ImageView? ?: return@run
            missingId = R.id.buttonSend
            val buttonSend = ViewLookup.findChildViewById(R.id.buttonSend, root) as MaterialTextView? ?: return@run
            missingId = R.id.content
            if (ViewLookup.findChildViewById(R.id.content, root) as MaterialTextView? == null) return@run
            missingId = R.id.edtFeefback
            val edtFeedback = ViewLookup.findChildViewById(R.id.edtFeefback, root) as EditText? ?: return@run
            missingId = R.id.imageView
            if (ViewLookup.findChildViewById(R.id.imageView, root) as ImageView? == null) return@run
            missingId = R.id.title
            if (ViewLookup.findChildViewById(R.id.title, root) as MaterialTextView? == null) return@run
            binding = FeedbackBinding(root as LinearLayout, buttonClose, buttonSend, edtFeedback)
            // With a transparent window background and no title, only the inflated layout is
            // visible.
            dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            return binding!!.root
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
        // Returns early when there is no dialog window. Otherwise the dialog spans the full width
        // and wraps its content height.
        val window: Window = dialog?.window ?: return
        val params = window.attributes ?: return
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().logEvent("dialog_sendfeedback_show")
        binding!!.edtFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The button is activated only when the text holds a non-whitespace character: "hi"
            // activates it, while an empty or all-space text deactivates it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = binding!!.buttonSend
                .setActivated(!s.isNullOrBlank())

            override fun afterTextChanged(s: Editable?) {}
        })
        binding!!.buttonSend.setOnClickListener(SwitchClickListener(this, 8))
        binding!!.buttonClose.setOnClickListener(ClickListener(this, 2))
    }
    companion object {
                const val DEFAULT_VALUE = 0

    }
}
