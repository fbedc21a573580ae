/*
 * Shared function object that ignores its argument and returns null.
 */
package app.ralberex.ui

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
