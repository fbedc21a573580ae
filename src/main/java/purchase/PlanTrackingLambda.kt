package purchase

class PlanTrackingLambda(val purchaseFragment: June3023PurchaseFragment) : () -> Unit {
    override fun invoke() {
        val selectedPlan = purchaseFragment.viewModel.currentPlanSku()

        // Any other SKU, including an empty one, logs no click.
        when (selectedPlan) {
            "aichat_sub_yearly" -> purchaseFragment.logPurchaseClick("yearly")
            "aichat_sub_weekly" -> purchaseFragment.logPurchaseClick("weekly")
            "aichat_sub_monthly" -> purchaseFragment.logPurchaseClick("monthly")
        }
    }
}
