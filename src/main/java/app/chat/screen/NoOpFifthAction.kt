/*
 * Stateless singleton callback with no parameters; invoking it has no effect.
 */
package app.chat.screen

object NoOpFifthAction : () -> Unit {
    override fun invoke() = Unit
}
