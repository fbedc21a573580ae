/*
 * A do-nothing click handler, shared as a single object instance.
 */
package exitdialog

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
