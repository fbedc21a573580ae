/*
 * An empty () -> Unit implementation; calling it performs no work.
 */
package app.promote

class NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
