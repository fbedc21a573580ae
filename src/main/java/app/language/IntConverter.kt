/*
 * Returns its input unchanged, giving a positive full-width slide offset.
 */
package app.language

object IntConverter : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
