package purchase

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.products.QProduct

class SelectedProductPurchaser  (private val fragment: PurchaseFragment) :
    (List<QProduct>) -> Unit {

    override fun invoke(qProductList: List<QProduct>) {
        // Buys the first product whose sku equals currencyCode; with no match, no purchase starts
        // and nothing reports back.
        val qProduct = qProductList.firstOrNull {
            it.skuDetail?.sku == fragment.purchaseViewModel.currencyCode
        }

        qProduct?.let {
            Qonversion.shared.purchase(
                fragment.requireActivity(),
                qProduct, EntitlementCheckCallback(fragment,qProduct)
            )
        }
    }

}
