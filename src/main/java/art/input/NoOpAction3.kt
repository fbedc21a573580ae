/*
 * Callback that does nothing, for places requiring a () -> Unit.
 */
package art.input

internal object NoOpAction3 : (() -> Unit) {
    override operator fun invoke() {}
}
