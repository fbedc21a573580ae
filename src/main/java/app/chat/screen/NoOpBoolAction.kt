/*
 * Singleton callback that accepts a Boolean and ignores it, returning Unit.
 */
package app.chat.screen

object NoOpBoolAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
