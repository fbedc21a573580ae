/*
 * Singleton no-argument action that performs nothing when called and returns Unit.
 */
package app.chat

private object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
