/*
 * Argument-free callback that does nothing, shared as a single object instance.
 */
package app.suggestedquestions

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
