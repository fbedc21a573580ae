/*
 * Starts the Qonversion purchase flow for the selected plan: the matching product goes to
 * Qonversion.shared.purchase with a PurchaseEntitlementCallback that handles the resulting
 * entitlements.
 */
package purchase

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct

class PurchaseProductLambda(val purchaseFragment: June3023PurchaseFragment) : (List<QProduct>) -> Unit {
    /**
     * Buys the first product whose skuDetail sku equals the selected SKU.
     */
    override fun invoke(products: List<QProduct>) {
        var selectedProduct: QProduct? = null

        for (qProduct in products) {
            val skuId = qProduct.skuDetail?.sku
            if (skuId == purchaseFragment.premiumVersionViewModel.currencyCode) {
                selectedProduct = qProduct
                break
            }
        }

        // If no product's SKU matches, or the list is empty, no purchase starts and nothing is
        // reported.
        selectedProduct?.let { product ->
            Qonversion.shared.purchase(
                purchaseFragment.requireActivity(),
                product,
                PurchaseEntitlementCallback(purchaseFragment, product)
            )
        }
    }
}
