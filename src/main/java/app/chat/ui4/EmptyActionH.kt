/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes onClearHistory.
 */
package app.chat.ui4

object EmptyActionH : () -> Unit {
    override fun invoke() {
    }
}
