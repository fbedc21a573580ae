/*
 * Action that always passes the literal chat to onChatSelected.
 */
package app.chat.screen

class OpenChatAction(private val onChatSelected: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onChatSelected("chat")
    }
}
