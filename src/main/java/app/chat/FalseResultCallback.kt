/*
 * No-argument callback that always passes false to the wrapped result handler.
 */
package app.chat

private class FalseResultCallback(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = onResult(false)
}
