/*
 * Handles a product chosen in the discount dialog by logging click analytics picked by the
 * fragment's source and targetId, then starting a Qonversion purchase whose result goes to
 * PurchaseCallback. A null product does nothing.
 */
package app.feedback.ui

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct
import app.analytics.util.logEvent

class ProductClickHandler(val fragment: DiscountDialogFragment) : (QProduct?) -> Unit {
    override fun invoke(product: QProduct?) {
        product?.let {
            val skuDetails = it.skuDetail
            // Analytics events fire only when SKU details and their sku are present, but the purchase
            // below starts either way.
            if (skuDetails != null && skuDetails.sku != null) {
                // The "before_home" source logs one after-splash event; any other source logs
                // either the notification or the plain dialog click, depending on whether targetId
                // is set.
                if (fragment.source != "before_home") {
                    if (fragment.targetId.isNullOrEmpty()) {
                        fragment.requireContext().logEvent("dialog_disscount_click_get", null)
                    } else {
                        fragment.requireContext().logEvent("noti_dialog_disscount_click_get", null)
                    }
                    // The event name here is whatever the view model's priceLabel holds, not a
                    // fixed string.
                    fragment.requireContext().logEvent(fragment.viewModel.priceLabel, mapOf("plan" to "aichat_sub_monthly_flash"))
                } else {
                    fragment.requireContext().logEvent(
                        "dialog_disscount_after_splash_click_get",
                        mapOf("plan" to "aichat_sub_monthly_flash")
                    )
                }
            }
            Qonversion.shared.purchase(
                fragment.requireActivity(),
                it,
                PurchaseCallback(fragment, it)
            )
        }
    }
}
