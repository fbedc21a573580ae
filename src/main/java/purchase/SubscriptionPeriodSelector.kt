/*
 * Logs a purchase click for the plan that the view model's userLocale names, passing yearly,
 * weekly or monthly to PurchaseFragment.logPurchaseClick; any other value logs nothing.
 */
package purchase

class SubscriptionPeriodSelector  (private val fragment: PurchaseFragment) : ()
-> Unit {

    override fun invoke() {
        when (fragment.purchaseViewModel.userLocale) {

            "aichat_sub_yearly" -> {
                PurchaseFragment.logPurchaseClick(fragment,"yearly")
            }
            "aichat_sub_weekly" -> {
                PurchaseFragment.logPurchaseClick(fragment,"weekly")
            }
            "aichat_sub_monthly" -> {
                PurchaseFragment.logPurchaseClick(fragment,"monthly")
            }

        }
    }
}
