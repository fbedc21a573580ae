/*
 * Implements () -> Unit with an empty body, for callbacks needing no action.
 */
package app.promote

class NoOpHandler : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
