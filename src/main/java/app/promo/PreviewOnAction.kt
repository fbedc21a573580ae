/*
 * Empty callback passed by GetNowPreviewScreen; invoking it does nothing.
 */
package app.promo

object PreviewOnAction : () -> Unit {
    override fun invoke() {
    }
}
