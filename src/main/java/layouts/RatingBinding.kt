package layouts

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton

/**
 * Hand-written view binding of fragment_rating_app_dialog.xml; RatingDialogFragment finds the
 * views (buttonFeedback, buttonLove, imageView) and passes them in this order.
 */
class RatingBinding(
    val root: LinearLayout,
    val feedbackButton: MaterialButton,
    val loveButton: AppCompatButton,
    val imageView: ImageView,
)
