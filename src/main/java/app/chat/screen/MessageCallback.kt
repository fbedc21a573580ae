/*
 * Binds one bubble to a callback, giving a no-argument function that passes it on.
 */
package app.chat.screen

import app.chat2.ShownChatBubble

class MessageCallback(private val callback: (ShownChatBubble) -> Unit, private val message: ShownChatBubble) : () -> Unit {
  override fun invoke() {
    this.callback(message)
  }
}
