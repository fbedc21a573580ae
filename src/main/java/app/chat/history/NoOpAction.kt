/*
 * A no-argument callback whose invoke returns at once and does nothing.
 */
package app.chat.history

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
