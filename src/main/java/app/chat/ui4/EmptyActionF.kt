/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes onBackClick.
 */
package app.chat.ui4

object EmptyActionF : () -> Unit {
    override fun invoke() {
    }
}
