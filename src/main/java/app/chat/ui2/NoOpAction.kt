/*
 * Shared stateless action that does nothing; ChatMessage uses it for bubble clicks.
 */
package app.chat.ui2

object NoOpAction : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
