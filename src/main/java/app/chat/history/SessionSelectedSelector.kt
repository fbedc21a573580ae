/*
 * Returns a session's itemType, used as the history list's content type.
 */
package app.chat.history

import app.chat2.SessionInfo

internal object SessionSelectedSelector : Function1<SessionInfo, Any?> {
    override fun invoke(sessionInfo: SessionInfo) : Any? {
        return sessionInfo.itemType
    }
}
