/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes SessionSelectAction.
 */
package app.chat.ui4

object EmptyActionB : () -> Unit {
    override fun invoke() {
    }
}
