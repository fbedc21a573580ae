/*
 * A shared do-nothing () -> Unit, passed where a click handler is required.
 */
package app.chat.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
