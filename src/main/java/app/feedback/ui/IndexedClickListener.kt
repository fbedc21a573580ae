package app.feedback.ui

import android.view.View

/**
 * A listener that takes the click and does nothing, so taps inside a dialog's card don't reach
 * the background behind it. The index only tells R8's merged empty lambdas apart.
 */
class IndexedClickListener(private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {}
}
