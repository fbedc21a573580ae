/*
 * A shared callback that accepts a Boolean and does nothing with it.
 */
package app.chat.screen

object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
