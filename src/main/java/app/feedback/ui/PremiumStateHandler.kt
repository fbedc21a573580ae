/*
 * Saves an observed premium flag under "PREF_IS_PREMIUM_ACCOUNT" and, when it is true, attaches
 * DiscountProductPurchaseHandler to the selected product for the fragment's view lifecycle.
 */
package app.feedback.ui

import android.content.Context
import androidx.lifecycle.Observer

class PremiumStateHandler(val fragment: DiscountDialogFragment) : (Boolean?) -> Unit {
    override fun invoke(isPremium: Boolean?) {

        // A null flag throws at the !! before anything is written.
        fragment.requireContext().getSharedPreferences("IapModuleHelper", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", isPremium!!).apply()
        if (isPremium) {
            fragment.viewModel.selectedProduct.observe(
                fragment.viewLifecycleOwner,
                Observer(DiscountProductPurchaseHandler(fragment))
            )
        }
    }
}
