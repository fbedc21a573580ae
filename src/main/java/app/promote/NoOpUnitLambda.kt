/*
 * A stateless singleton no-argument function whose invoke does nothing.
 */
package app.promote

object NoOpUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
