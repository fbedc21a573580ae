package bn

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import tb.PremiumLayoutBinding

/**
 * Hand-written view binding of fragment_purchase_2.xml; PurchaseFragment finds the views and
 * passes them in this order.
 */
class PurchaseBinding(
    val root: ConstraintLayout,
    val btnConfirm: LinearLayout,
    val groupPromotionNew: Group,
    val iconSelectFirstItem: ImageView,
    val iconSelectHighlightItem: ImageView,
    val iconSelectSecondItem: ImageView,
    val ivClose: ImageView,
    val labelFirstItem: TextView,
    val labelHighlightItem: TextView,
    val labelSecondItem: TextView,
    val layoutPremium: PremiumLayoutBinding,
    val llFirstItem: LinearLayout,
    val llHighlightItem: LinearLayout,
    val llSecondItem: LinearLayout,
    val main: ConstraintLayout,
    val textSubscriptionDes: TextView,
    val tvFirstItem: TextView,
    val tvHeader: TextView,
    val tvHighlightItem: TextView,
    val tvPromotionNew: TextView,
    val tvSecondItem: TextView,
    val tvTermConditionWithCompose: ComposeView,
    val txtBtnConfirm: TextView,
    val viewPremium: LinearLayout,
)
