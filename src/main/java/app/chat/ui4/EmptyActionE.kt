/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes ClearHistoryAction.
 */
package app.chat.ui4

object EmptyActionE : () -> Unit {
    override fun invoke() {
    }
}
