/*
 * A no-argument function object whose call does nothing.
 */
package assistant

object NoOpCallback : () -> Unit {
    override operator fun invoke() {
    }
}
