/*
 * A function object that forwards each invocation to the wrapped dismiss callback.
 */
package app.chat.history

class DismissCallbackAdapter(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
