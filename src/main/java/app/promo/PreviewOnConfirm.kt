/*
 * Empty callback passed by GetNowPreviewScreen; invoking it does nothing.
 */
package app.promo

object PreviewOnConfirm : () -> Unit {
    override fun invoke() {
    }
}
