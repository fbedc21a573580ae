/*
 * Callback whose invoke body is empty, so calling it has no effect.
 */
package assistant

object NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
