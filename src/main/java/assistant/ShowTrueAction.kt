/*
 * Adapts a Boolean callback to a no-argument action that always passes true.
 */
package assistant

internal class ShowTrueAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
