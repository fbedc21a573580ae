/*
 * Returns a session's sessionId, used as the history list's item key.
 */
package app.chat.history

import app.chat2.SessionInfo

internal object SessionIdSelector : (SessionInfo) -> Any {
    override fun invoke(sessionInfo: SessionInfo) : Any {
        return sessionInfo.sessionId
    }
}
