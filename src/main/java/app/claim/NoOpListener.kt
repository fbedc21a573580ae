package app.claim

/**
 * Singleton implementing () -> Unit with an intentionally empty body.
 */
internal object NoOpListener : () -> Unit {
    override fun invoke() {}
}
