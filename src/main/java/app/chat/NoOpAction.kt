/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package app.chat

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
