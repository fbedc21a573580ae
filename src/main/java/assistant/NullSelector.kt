/*
 * Returns null for any input, giving every item the same value.
 */
package assistant

object NullSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
