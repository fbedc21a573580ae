/*
 * Binds the rate-the-app layout to typed view fields. inflate builds the view tree and bind looks
 * up each child by id, failing at once if any id is missing.
 */
package app.tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.open.smart.ai.chatbot.R
import rate.ui.RateBar

/**
 * Hand-written view binding of rate_app.xml (the rate-the-app bottom sheet).
 */
class RateAppBinding(
    val root: LinearLayout,
    val btnLater: TextView,
    val btnRate: Button,
    val imgStar: ImageView,
    val ratingBar: RateBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RateAppBinding {
            // Inflating with attach false still uses the parent for the root's layout params, and
            // leaves the choice to attach to the next line.
            val root = inflater.inflate(R.layout.rate_app, parent, false)
            // With a null parent, nothing is attached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout or the cast throws. requireViewById throws if an id is
         * absent.
         */
        @JvmStatic
        fun bind(view: View): RateAppBinding = RateAppBinding(
            view as LinearLayout,
            ViewCompat.requireViewById<TextView>(view, R.id.btnLater),
            ViewCompat.requireViewById<Button>(view, R.id.btnRate),
            ViewCompat.requireViewById<ImageView>(view, R.id.imgStar),
            ViewCompat.requireViewById<RateBar>(view, R.id.ratingBar),
        )
    }
}
