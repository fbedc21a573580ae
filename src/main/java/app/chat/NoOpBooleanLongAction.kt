/*
 * Shared (Boolean, Long) callback that does nothing, for placeholder handlers.
 */
package app.chat

object NoOpBooleanLongAction: (Boolean, Long) -> Unit {
    override fun invoke(enabled: Boolean, timeStamp: Long) {
        /*Do Nothing*/
    }
}
