/*
 * A Boolean callback that does nothing, for places that need a handler.
 */
package app.chat.screen

object NoOpBooleanLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { }
}
