/*
 * Callback whose invoke body is empty, so calling it has no effect.
 */
package assistant

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
