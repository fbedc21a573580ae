/*
 * Logs a purchase-button click with the plan name (yearly, weekly or monthly) matching the SKU
 * stored in the view model's userLocale field; any other value logs nothing.
 */
package purchase

class PlanTrackingLambda(val purchaseFragment: June3023PurchaseFragment) : () -> Unit {
    override fun invoke() {
        val selectedPlan = purchaseFragment.premiumVersionViewModel.userLocale

        when (selectedPlan) {
            "aichat_sub_yearly" -> June3023PurchaseFragment.logPurchaseClick(purchaseFragment, "yearly")
            "aichat_sub_weekly" -> June3023PurchaseFragment.logPurchaseClick(purchaseFragment, "weekly")
            "aichat_sub_monthly" -> June3023PurchaseFragment.logPurchaseClick(purchaseFragment, "monthly")
        }
    }
}
