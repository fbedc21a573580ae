package bindings

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Hand-written view binding of fragment_feedback.xml; FeedbackDialogFragment finds the views and
 * passes them in this order.
 */
class FeedbackBinding(
    val root: LinearLayout,
    val buttonClose: ImageView,
    val buttonSend: MaterialTextView,
    val edtFeedback: EditText,
)
