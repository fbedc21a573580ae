package app.upgrade.dialog

/**
 * Stateless singleton callback: invoking it changes nothing and returns at once.
 */
object NoOpActionG : () -> Unit {
    override fun invoke() {
        // This action does nothing.
    }
}
