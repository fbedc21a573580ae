/*
 * Forwards the dislike flag and the bound message's timestamp to a two-argument callback.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class DislikeCallback(private val callback: (Boolean, Long) -> Unit, private val message: ShownChatBubble) : (Boolean) -> Unit {
  override fun invoke(dislike: Boolean) {
    this.callback(dislike, message.timeStamp)
  }
}
