/*
 * Click handler for the upgrade button. It first logs the analytics event
 * "dialog_iap_dislike_click_upgrade". If productState holds a product, it then starts a Qonversion
 * purchase from the given activity, with a PurchaseEntitlementCallback that receives the same
 * product, view model and result state. A null product still logs the click but starts no
 * purchase.
 */
package app.upgrade.dialog

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct
import app.analytics.util.AnalyticsLogger
import app.paywall.di.PaywallViewModel

class UpgradePurchaseAction(
    private val context: Context,
    private val productState: State<QProduct?>,
    private val activity: Activity,
    private val flowListener: PaywallViewModel,
    private val resultState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logEvent(context, "dialog_iap_dislike_click_upgrade", null)
        productState.value?.let { product ->
            Qonversion.shared.purchase(
                activity,
                product,
                PurchaseEntitlementCallback(
                    product = product,
                    flowListener = flowListener,
                    resultState = resultState
                )
            )
        }
    }
}
