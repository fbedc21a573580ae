/*
 * Turns a Boolean callback into a no-argument action that passes false.
 */
package app.chat.ui2

class NegativeCallbackAction(
    val callback: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke(): Unit {
        callback(false)
        return Unit
    }
}
