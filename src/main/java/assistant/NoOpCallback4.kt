/*
 * Callback whose invoke body is empty, so calling it has no effect.
 */
package assistant

object NoOpCallback4 : () -> Unit {
    override fun invoke() {
    }
}
