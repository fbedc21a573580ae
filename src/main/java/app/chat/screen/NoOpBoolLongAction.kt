/*
 * Singleton callback taking a Boolean then a Long, ignoring both.
 */
package app.chat.screen

object NoOpBoolLongAction : (Boolean, Long) -> Unit {
    override fun invoke(p1: Boolean, p2: Long) = Unit
}
