/*
 * Singleton callback taking a Long then a Boolean, ignoring both.
 */
package app.chat.screen

object NoOpLongBoolAction : (Long, Boolean) -> Unit {
    override fun invoke(p1: Long, p2: Boolean) = Unit
}
