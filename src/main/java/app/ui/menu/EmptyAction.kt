/*
 * A shared click handler that does nothing, for taps that should have no effect.
 */
package app.ui.menu

object EmptyAction : () -> Unit {
    override fun invoke() {
        // Empty action
    }
}
