/*
 * Turns a Boolean callback into a no-argument action that always passes true.
 */
package app.chat.ui4

class ToggleCallbackAction(
    private val onToggle: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onToggle(true)
    }
}
