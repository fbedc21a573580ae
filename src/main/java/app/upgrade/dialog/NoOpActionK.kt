package app.upgrade.dialog

/**
 * Stateless singleton callback: invoking it changes nothing and returns at once.
 */
object NoOpActionK : () -> Unit {
    override fun invoke() {
        // This action does nothing.
    }
}
