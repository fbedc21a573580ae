/*
 * Uses a tone's label as its identifier, such as a list key.
 */
package assistant

import app.chat2.ReplyTone

object ItemIdSelector : (ReplyTone) -> String {
    override fun invoke(tone: ReplyTone): String {
        return tone.label
    }
}
