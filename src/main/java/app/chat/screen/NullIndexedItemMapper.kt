/*
 * Reads items[index], then maps it through NullResultLambda, so valid indices yield null and
 * invalid ones throw.
 */
package app.chat.screen

class NullIndexedItemMapper(
    private val mapper: NullResultLambda,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
