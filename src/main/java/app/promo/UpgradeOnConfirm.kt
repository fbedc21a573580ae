/*
 * Empty callback passed by UpgradePreviewSheet; invoking it does nothing.
 */
package app.promo

object UpgradeOnConfirm : () -> Unit {
    override fun invoke() {
    }
}
