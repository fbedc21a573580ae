/*
 * Receives a product and, when it has store details, writes that product's formatted price into
 * the dialog's monthly price text through a string resource.
 */
package app.feedback.ui

import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct

class MonthlyPriceUpdater(
    private val fragment: DiscountDialogFragment2,
) : (QProduct?) -> Unit {
    override fun invoke(product: QProduct?) {
        product?.skuDetail?.let { skuDetail ->
            val monthlyPrice: String = skuDetail.price
            // The binding is read with !!, so it must still exist here or this line throws.
            fragment.binding!!.monthlyPriceText.text = fragment.getString(
                R.string.content_discount_dialog_text_monthly,
                monthlyPrice,
            )
        }
    }
}
