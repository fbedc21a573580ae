/*
 * Returns the negated input, giving a negative full-width slide offset.
 */
package app.language

object NegateIntConverter : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
