/*
 * Singleton zero-argument callback whose invocation does nothing and returns Unit.
 */
package app.chat.screen

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
