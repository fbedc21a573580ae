/*
 * Shared callback whose invoke does nothing, for any () -> Unit parameter.
 */
package app.upgrade.dialog

object NoOpActionH : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
