/*
 * A no-argument action bound to one message that, when run, passes true and that message to
 * onSelected.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class SelectMessageAction(
    private val onSelected: (Boolean, ShownChatBubble) -> Unit,
    private val message: ShownChatBubble
) : Function0<Unit> {
    override fun invoke() {
        onSelected(true, message)
    }
}
