/*
 * Supplies a fixed page count of four, one per theme card.
 */
package app.theme2

internal object PagerPageCount : () -> Int {

    override fun invoke(): Int = 4
}
