/*
 * Singleton zero-parameter callback returning Unit without any side effects.
 */
package app.chat.screen

object NoOpThirdAction : () -> Unit {
    override fun invoke() = Unit
}
