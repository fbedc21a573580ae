/*
 * Action that reports a null item to the onItemClick callback.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class ClearSelectionAction(private val onItemClick: (ShownChatBubble?) -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick(null)
    }
}
