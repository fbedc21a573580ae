package app.upgrade.dialog

/**
 * Stateless singleton callback that has no effect when invoked, used for previews.
 */
object NoOpActionB : () -> Unit {
    override fun invoke() {
        // No operation for this action
    }
}
