/*
 * Wraps a Boolean callback as its own function object and forwards calls unchanged.
 */
package app.chat.screen

class BooleanCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
  override fun invoke(like: Boolean) {
    this.callback(like)
  }
}
