/*
 * Same negation as IntNegator; Int.MIN_VALUE overflows and returns itself.
 */
package app.chat.components

object IntNegatorAlt : Function1<Int, Int> {
    override fun invoke(value: Int): Int = -value
}
