/*
 * Binds one ReplyTone to a callback so a click passes that tone.
 */
package assistant

import app.chat2.ReplyTone

internal class ItemClickAction(
    private val callback: (ReplyTone) -> Unit,
    private val item: ReplyTone
) : () -> Unit {
    override fun invoke() = callback(item)
}
