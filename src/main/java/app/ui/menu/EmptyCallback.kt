/*
 * A singleton `() -> Unit` whose `invoke` does nothing.
 */
package app.ui.menu

object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Empty callback
    }
}
