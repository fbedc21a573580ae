/*
 * A stateless singleton function that does nothing when invoked.
 */
package app.promote

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
