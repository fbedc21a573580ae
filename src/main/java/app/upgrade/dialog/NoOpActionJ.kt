/*
 * Singleton no-op callback; passing it leaves the triggering event without effect.
 */
package app.upgrade.dialog

object NoOpActionJ : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
