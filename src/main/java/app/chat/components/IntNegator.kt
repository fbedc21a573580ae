/*
 * Maps an Int to its negation; Int.MIN_VALUE overflows and stays unchanged.
 */
package app.chat.components

object IntNegator : Function1<Int, Int> {
    override fun invoke(value: Int): Int = -value
}
