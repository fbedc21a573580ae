/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes
 * AlternateNavigateAction.
 */
package app.chat.ui4

object EmptyActionC : () -> Unit {
    override fun invoke() {
    }
}
