package app.paywall.di

import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

/**
 * Gives the first product of the main offering (the one the promote dialogs sell), or null.
 */
internal class PurchaseProductRequest(
    private val onError: (QonversionError) -> Unit,
    private val onResult: (QProduct?) -> Unit
) : QonversionOfferingsCallback {
    override fun onSuccess(offerings: QOfferings) {
        onResult(offerings.main?.products?.firstOrNull())
    }

    override fun onError(error: QonversionError) {
        onError.invoke(error)
    }
}
