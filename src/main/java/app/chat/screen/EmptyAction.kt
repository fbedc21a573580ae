/*
 * A shared no-argument action whose invoke does nothing at all.
 */
package app.chat.screen

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
