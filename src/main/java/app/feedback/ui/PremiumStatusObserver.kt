/*
 * Stores each premium-status value in shared preferences and, only for a premium account, observes
 * the selected product so that PurchaseCompletionHandler handles it.
 */
package app.feedback.ui

import android.content.Context

class PremiumStatusObserver(
    private val fragment: DiscountDialogFragment2,
) : (Boolean) -> Unit {
    override fun invoke(premiumAccount: Boolean) {
        fragment.requireContext()
            .getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", premiumAccount)
            .apply()

        // A non-premium value is saved but goes no further.
        if (premiumAccount.not()) {
            return
        }

        // Each premium value adds another observer bound to the view lifecycle.
        fragment.getViewModel().selectedProduct.observe(
            fragment.viewLifecycleOwner,
            PurchaseCompletionHandler(fragment),
        )
    }
}
