/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes onNewChat.
 */
package app.chat.ui4

object EmptyActionG : () -> Unit {
    override fun invoke() {
    }
}
