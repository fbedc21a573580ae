/*
 * A singleton `() -> Unit` whose `invoke` does nothing.
 */
package app.ui.menu

object EmptyHandler : () -> Unit {
    override fun invoke() {
        // Empty handler
    }
}
