/*
 * A function object that takes a Boolean and ignores it.
 */
package app.chat

object BooleanConsumerLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
