/*
 * Reports null while the state holds an error, otherwise the last message, or null for an empty
 * list.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class PendingItemAction(
    private val viewModel: ChatBySessionScreenState,
    private val onResult: (ShownChatBubble?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onResult(if (viewModel.error != null) null else viewModel.messageList.lastOrNull())
    }
}
