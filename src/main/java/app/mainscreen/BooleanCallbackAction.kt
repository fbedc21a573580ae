/*
 * Wraps a Boolean callback as a no-argument action passing true.
 */
package app.mainscreen

internal class BooleanCallbackAction(
    val callback: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        callback.invoke(true)
    }
}
