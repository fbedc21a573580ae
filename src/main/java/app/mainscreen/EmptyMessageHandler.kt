/*
 * Ignores the SessionInfo; the preview passes it as onClickSession.
 */
package app.mainscreen

import app.chat2.SessionInfo

object EmptyMessageHandler : (SessionInfo) -> Unit {
    override operator fun invoke(it: SessionInfo) {}
}
