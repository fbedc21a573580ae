package app.chat

/**
 * A shared no-op for () -> Unit callbacks.
 */
object NoOpAction2: () -> Unit {
    override fun invoke() {
        /*Do Nothing*/
    }
}
