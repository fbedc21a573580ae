/*
 * Returns the negated input, giving a negative full-width slide offset.
 */
package app.language

object NegateIntSpec : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
