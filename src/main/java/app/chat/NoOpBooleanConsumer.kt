/*
 * Singleton Boolean consumer that ignores every value passed to it.
 */
package app.chat

private object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
