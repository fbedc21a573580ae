package app.chat

/**
 * A shared no-op for () -> Unit callbacks.
 */
object EmptyAction4: () -> Unit {
    override fun invoke() {
        /*Do Nothing*/
    }
}
