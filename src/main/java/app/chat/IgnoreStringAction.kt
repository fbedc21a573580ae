/*
 * Singleton string consumer that discards its argument and does nothing at all.
 */
package app.chat

private object IgnoreStringAction : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
