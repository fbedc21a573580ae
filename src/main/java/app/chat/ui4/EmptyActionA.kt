/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes NavigateAction.
 */
package app.chat.ui4

object EmptyActionA : () -> Unit {
    override fun invoke() {
    }
}
