package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.open.smart.ai.chatbot.R

/**
 * Hand-written view binding of fragment_discount_dialog.xml (DiscountDialogFragment), with the views
 * that dialog and CountdownReceiver use. rootLayout is the root: a tap outside the card.
 */
class DiscountDialogBinding private constructor(val root: View) {
    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val rootLayout: View = root
    val btnContinue: View = find(R.id.btnContinue)
    val buttonClose: View = find(R.id.buttonClose)
    val constraintLayoutContainer: View = find(R.id.constraint_layout_container)
    val countdownText: TextView = find(R.id.countdownText)
    val txtContinueBtn: TextView = find(R.id.txtContinueBtn)
    val txtPrice: TextView = find(R.id.txtPrice)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DiscountDialogBinding(inflater.inflate(R.layout.fragment_discount_dialog, parent, attachToParent))
    }
}
