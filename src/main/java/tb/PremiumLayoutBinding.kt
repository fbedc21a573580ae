/*
 * bind looks up both buttons in an already inflated premium panel and wraps them together with its
 * root view.
 */
package tb

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.open.smart.ai.chatbot.R

/**
 * Hand-written view binding of layout_premium.xml (the panel shown to premium users on the paywall).
 */
class PremiumLayoutBinding(
    val root: LinearLayout,
    val buttonContinue: TextView,
    val buttonSubscription: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): PremiumLayoutBinding {
            val buttonContinue = view.findViewById<TextView>(R.id.buttonContinue)
            val buttonSubscription = view.findViewById<TextView>(R.id.buttonSubscription)
            if (buttonContinue == null || buttonSubscription == null) {
                // When both buttons are missing, only buttonContinue is named in the message.
                val id = if (buttonContinue == null) R.id.buttonContinue else R.id.buttonSubscription
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // The root must itself be a LinearLayout; any other view class throws
            // ClassCastException here, after both buttons were found.
            return PremiumLayoutBinding(view as LinearLayout, buttonContinue, buttonSubscription)
        }
    }
}
