/*
 * A no-op callback that fills the argument slot where ChatRouteContent passes
 * ToggleCallbackAction.
 */
package app.chat.ui4

object EmptyActionD : () -> Unit {
    override fun invoke() {
    }
}
