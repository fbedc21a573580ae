/*
 * Shared (String) callback that ignores its argument, for placeholder handlers.
 */
package app.chat

object IgnoreStringAction2: (String) -> Unit {
     override fun invoke(text: String) {
        /*Do Nothing*/
    }
}
