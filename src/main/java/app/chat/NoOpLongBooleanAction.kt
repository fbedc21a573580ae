/*
 * Singleton two-argument callback that ignores both its Long and Boolean arguments.
 */
package app.chat

private object NoOpLongBooleanAction : (Long, Boolean) -> Unit {
    override fun invoke(p1: Long, p2: Boolean) = Unit
}
