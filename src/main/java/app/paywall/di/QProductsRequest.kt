package app.paywall.di

import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

/**
 * Lists the products of the offering named by the view model's pack id (pack_iap), falling back
 * to the main offering.
 */
internal class QProductsRequest(
    private val onError: (QonversionError) -> Unit,
    private val viewModel: PaywallViewModel,
    private val onResult: (List<QProduct>) -> Unit
) : QonversionOfferingsCallback {
    override fun onSuccess(offerings: QOfferings) {
        val offering = offerings.offeringForID(viewModel.getPackIapId()) ?: offerings.main
        onResult(offering?.products ?: listOf())
    }

    override fun onError(error: QonversionError) {
        onError.invoke(error)
    }
}
