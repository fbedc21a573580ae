package app.feedback.ui

import android.view.View

/**
 * Clicks of DiscountDialogFragment2: mode 0 is a tap outside the card, which only dismisses the
 * dialog (no cancel, so the host activity stays); mode 1 is the continue button, which buys the
 * selected product through PurchaseProductAction and does nothing until a product is selected.
 */
class DiscountClickListener(
    private val fragment: DiscountDialogFragment2,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> fragment.dialog?.dismiss()
            else -> fragment.getViewModel().selectedProduct.value?.let(PurchaseProductAction(fragment))
        }
    }
}
