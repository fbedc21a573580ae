/*
 * A reusable callback that takes no arguments and does nothing when invoked.
 */
package app.art.preview

internal object EmptyLambdaZero : () -> Unit {
    override fun invoke() = Unit
}
