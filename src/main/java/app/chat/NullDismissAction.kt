/*
 * Callback that always passes null to onResult, so no ShownChatBubble is reported.
 */
package app.chat

import app.chat2.ShownChatBubble

internal class NullDismissAction(private val onResult: (ShownChatBubble?) -> Unit) : () -> Unit {
    override fun invoke() = onResult(null)
}
