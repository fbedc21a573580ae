/*
 * Starts a Qonversion purchase for the chosen product. Before that it logs a click event whose
 * name depends on the dialog source and on whether a target id is present. The purchase result
 * goes to PurchaseEntitlementCallback together with the same product.
 */
package app.feedback.ui

import app.analytics.util.AnalyticsLogger
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct

class PurchaseProductAction(
    private val fragment: DiscountDialogFragment2,
) : (QProduct?) -> Unit {
    override fun invoke(product: QProduct?) {
        product?.let {
            // Click events are logged only when the SKU is known, but any non-null product still
            // starts the purchase.
            it.skuDetail?.sku?.let { plan ->
                if (fragment.source != "before_home") {
                    // A null or empty target id logs the plain dialog click, and any other value
                    // logs the notification-dialog click.
                    if (fragment.targetId.isNullOrEmpty()) {
                        AnalyticsLogger.logEvent(fragment.requireContext(), "dialog_disscount_click_get", null)
                    } else {
                        AnalyticsLogger.logEvent(fragment.requireContext(), "noti_dialog_disscount_click_get", null)
                    }
                    // The country code itself is the event name, and the plan is its only
                    // parameter.
                    fragment.getViewModel().countryCode.let { countryCode ->
                        AnalyticsLogger.logEvent(fragment.requireContext(), countryCode, hashMapOf("plan" to plan))
                    }
                } else {
                    AnalyticsLogger.logEvent(
                        fragment.requireContext(),
                        "dialog_disscount_after_splash_click_get",
                        hashMapOf("plan" to plan),
                    )
                }
            }

            Qonversion.shared.purchase(
                fragment.requireActivity(),
                it,
                PurchaseEntitlementCallback(fragment, it),
            )
        }
    }
}
