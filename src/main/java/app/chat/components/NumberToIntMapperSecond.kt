/*
 * Same toInt conversion, supplied as the outgoing slide offset in AnimatedContentTransform.
 */
package app.chat.components

internal object NumberToIntMapperSecond : (Number) -> Int {
    override fun invoke(p1: Number): Int {
        return p1.toInt()
    }
}
