/*
 * Callback contract that reports a session start, whose details may be null, and answers whether a
 * session is active.
 */
package app.chat.session

interface SessionCallback {
    fun onSessionStarted(sessionDetails: SessionDetails?)
    fun isSessionActive(): Boolean
    enum class SessionKind {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }

    data class SessionDetails(val sessionId: String)
}
