/*
 * Looks up each view the paywall layout needs as soon as bind is called, so a layout missing any
 * of them fails at once rather than at first use. The properties are initialised in declaration
 * order, so when several views are missing, the first one in that order is the one reported.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.open.smart.ai.chatbot.R

/**
 * Hand-written view binding of fragment_june3023_purchase.xml (June3023PurchaseFragment), with the
 * views that fragment and PriceLabelsLambda use.
 */
class PurchaseBinding private constructor(val root: View) {
    /**
     * T is inferred from each property's declared type. A missing id throws NullPointerException
     * naming the resource, while a view of another class under that id fails with a
     * ClassCastException when the property is initialised.
     */
    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val btnConfirm: View = find(R.id.btnConfirm)
    val ivClose: ImageView = find(R.id.ivClose)
    val llFirstItem: View = find(R.id.llFirstItem)
    val llHighlightItem: View = find(R.id.llHighlightItem)
    val shimmerFrame: ShimmerFrameLayout = find(R.id.shimmer_frame)
    val tvFirstItem: TextView = find(R.id.tvFirstItem)
    val tvHighlightOriginalPrice: TextView = find(R.id.tvHighlightOriginalPrice)
    val tvHighlightRealPrice: TextView = find(R.id.tvHighlightRealPrice)
    val tvOriginalPrice: TextView = find(R.id.tvOriginalPrice)
    val tvPlanLabel: TextView = find(R.id.tvPlanLabel)
    val tvPlanPrice: TextView = find(R.id.tvPlanPrice)
    val tvPromotionNew: TextView = find(R.id.tvPromotionNew)
    val tvSalePercentage: TextView = find(R.id.tvSalePercentage)
    val tvSubscriptionDetail: TextView = find(R.id.tvSubscriptionDetail)
    val tvTermConditionWithCompose: ComposeView = find(R.id.tvTermConditionWithCompose)
    val tvYearlyLabel: TextView = find(R.id.tvYearlyLabel)
    val tvYearlyPrice: TextView = find(R.id.tvYearlyPrice)
    val txtBtnConfirm: TextView = find(R.id.txtBtnConfirm)
    val viewPremium: View = find(R.id.viewPremium)

    /**
     * bind only wraps an already inflated view; it neither inflates nor attaches anything.
     */
    companion object {
        @JvmStatic
        fun bind(view: View) = PurchaseBinding(view)
    }
}
