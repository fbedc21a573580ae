/*
 * A shared function object with no arguments that does nothing when invoked.
 */
package assistant

object ReturnUnit : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
