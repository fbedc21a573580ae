/*
 * Converts any Number to Int with toInt; Int inputs come back unchanged.
 */
package app.chat.components

internal object NumberToIntMapperFirst : (Number) -> Int {
    override fun invoke(p1: Number): Int {
        return p1.toInt()
    }
}
