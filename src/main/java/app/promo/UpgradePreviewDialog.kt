/*
 * Calls showDailyRewardCard with true, UpgradeOnDismiss, actions and 54, unless the 0xB flag check
 * and actions.t() select actions.v().
 */
package app.promo

object UpgradePreviewDialog : (n0.i, Int) -> Unit {
    override fun invoke(actions: n0.i, flags: Int) {
        if ((flags and 0xB) != 2 || !actions.t()) {
            showDailyRewardCard(
                true,
                UpgradeOnDismiss,
                actions,
                54
            )
            Unit
        } else {
            actions.v()
            Unit
        }
    }
}
