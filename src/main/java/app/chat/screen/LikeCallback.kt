/*
 * Forwards the like flag and the bound message's timestamp to a two-argument callback.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class LikeCallback(private val callback: (Boolean, Long) -> Unit, private val message: ShownChatBubble) : (Boolean) -> Unit {
  override fun invoke(like: Boolean) {
    this.callback(like, message.timeStamp)
  }
}
