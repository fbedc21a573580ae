/*
 * Binds a (Long, Boolean) like handler to one bubble, passing that bubble's timeStamp with each
 * new value.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class MessageLikeCallbackLambda(private val onLikeChanged: (Long, Boolean) -> Unit,
                                private val message: ShownChatBubble
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onLikeChanged(message.timeStamp, p1)
    }
}
