/*
 * Singleton callback with no arguments that performs no work when invoked.
 */
package app.chat.screen

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
