/*
 * Shared no-argument callback object that just returns Unit when called.
 */
package app.chat.screen

object NoOpFourthAction : () -> Unit {
    override fun invoke() = Unit
}
