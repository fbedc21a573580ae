/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.chat.screen

object UnitNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
