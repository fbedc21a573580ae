package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.util.AnalyticsLogger
import app.feedback.ui.FeedbackDialogFragment
import app.feedback.ui.RatingDialogFragment
import purchase.PurchaseFragment
import purchase.SelectedProductPurchaser

/**
 * Click handler of the paywall's confirm button (mode 1), the feedback dialog's close button
 * (mode 2) and the rating dialog's love button (mode 3).
 */
class ClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            1 -> {
                // Logs the chosen plan's event, then buys the product matching currencyCode once
                // the products are known.
                val fragment = target as PurchaseFragment
                AnalyticsLogger.logEvent(fragment.requireContext(), fragment.purchaseViewModel.priceLabel, null)
                val purchaser = SelectedProductPurchaser(fragment)
                fragment.purchaseViewModel.products.observe(fragment.viewLifecycleOwner) { purchaser(it) }
            }

            2 -> (target as FeedbackDialogFragment).dismiss()

            3 -> {
                // Love: opens the app's store page to rate it, then closes the prompt.
                val fragment = target as RatingDialogFragment
                val context = fragment.requireContext()
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.dismiss()
            }
        }
    }
}
