package app.upgrade.dialog

/**
 * Stateless singleton callback with no effect, passed as onActivatePremium in the preview.
 */
object NoOpActionC : () -> Unit {
    override fun invoke() {
        // No operation for this action
    }
}
