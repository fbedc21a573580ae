/*
 * Turns a Boolean callback into an action that always passes true.
 */
package art.input

class TrueCallbackInvoker(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback(true)
    }
}
