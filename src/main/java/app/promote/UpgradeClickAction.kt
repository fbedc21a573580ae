/*
 * Click handler that logs the upgrade tap and, when a product is present, starts a Qonversion
 * purchase for it from the given activity. On success it looks up the entitlement keyed
 * android_ai_entitle. If that entitlement is active, it writes the product's SKU into the price
 * state, marks the paywall view model as loading and sends a feedback message with the product's
 * Qonversion id.
 */
package app.promote

import android.app.Activity
import android.content.Context
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import feedback.FeedbackSender

class UpgradeClickAction(
    private val context: Context,
    private val product: State<QProduct?>,
    private val activity: Activity,
    private val paywallViewModel: PaywallViewModel,
    private val price: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_iap_like_click_upgrade", null)
        // With a null product the tap only logs the event and starts no purchase.
        product.value?.let { product ->
            activity.let { activity ->
                Qonversion.shared.purchase(
                    activity,
                    product,
                    object : QonversionEntitlementsCallback {
                        override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                            // Other entitlements in the map are ignored; a missing or inactive
                            // entry leaves all state unchanged.
                            val premiumEntitlement = entitlements["android_ai_entitle"]

                            if (premiumEntitlement != null && premiumEntitlement.isActive) {
                                // Empty string when the product has no skuDetail.
                                val priceDesc = product.skuDetail?.sku ?: ""
                                price.value = priceDesc
                                paywallViewModel.markLoading()
                                val message = "[Android] Purchase from Qonversion, ID: ${product.qonversionID}"
                                FeedbackSender().sendFeedback(message, null, null)
                            }
                        }

                        override fun onError(error: QonversionError) {

                        }
                    })
            }
        }
    }
}
