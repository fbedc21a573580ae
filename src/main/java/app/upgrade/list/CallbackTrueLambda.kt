/*
 * Adapts a Boolean callback into a no-argument action passing true.
 */
package app.upgrade.list

class CallbackTrueLambda (private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
