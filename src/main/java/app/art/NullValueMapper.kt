/*
 * A function that ignores its argument and always returns null.
 */
package app.art

internal object NullValueMapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
