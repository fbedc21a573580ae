/*
 * Empty placeholder callback; invoking it changes no state and returns Unit.
 */
package app.chat

private object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
