/*
 * Reports the discount dialog's product from a Qonversion offerings result.
 */
package app.paywall.di

import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.offerings.QOfferings
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback

/**
 * Gives the discount dialog's product "aichat_sub_monthly_flash" of the "discount" offering, or null.
 */
internal class SingleProductRequest(
    private val onError: (QonversionError) -> Unit,
    private val onResult: (QProduct?) -> Unit
) : QonversionOfferingsCallback {
    override fun onSuccess(offerings: QOfferings) {
        // Either a missing offering or a missing product gives null.
        onResult(offerings.offeringForID("discount")?.productForID("aichat_sub_monthly_flash"))
    }

    override fun onError(error: QonversionError) {
        // Only onError runs, so onResult is never called on failure.
        onError.invoke(error)
    }
}
