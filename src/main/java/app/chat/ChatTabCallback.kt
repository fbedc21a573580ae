/*
 * No-argument callback that always passes the fixed tab value "chat" to onTab.
 */
package app.chat

private class ChatTabCallback(private val onTab: (String) -> Unit) : () -> Unit {
    override fun invoke() = onTab("chat")
}
