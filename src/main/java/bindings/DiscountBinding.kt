package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Hand-written view binding of fragment_very_new_discount_dialog.xml; DiscountDialogFragment2 finds
 * the views and passes them in this order. linearLayout2 is the root again (a tap outside the card),
 * and monthlyPriceText is the layout's textPrice.
 */
class DiscountBinding(
    val root: LinearLayout,
    val btnContinue: LinearLayout,
    val buttonClose: ImageView,
    val constraintLayoutContainer: ConstraintLayout,
    val linearLayout2: LinearLayout,
    val countdownText: MaterialTextView,
    val numberDiscount1: MaterialTextView,
    val spacing: View,
    val monthlyPriceText: MaterialTextView,
    val txtContinueBtn: MaterialTextView,
)
