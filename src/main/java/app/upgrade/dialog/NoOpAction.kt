/*
 * Singleton () -> Unit whose invoke does nothing, used as an empty click handler.
 */
package app.upgrade.dialog

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
