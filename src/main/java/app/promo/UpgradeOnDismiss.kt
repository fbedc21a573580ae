/*
 * Empty callback passed by UpgradePreviewDialog; invoking it does nothing.
 */
package app.promo

object UpgradeOnDismiss : () -> Unit {
    override fun invoke() {
    }
}
