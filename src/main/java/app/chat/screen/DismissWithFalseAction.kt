/*
 * Action that always reports false to the onResult callback.
 */
package app.chat.screen

class DismissWithFalseAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
