/*
 * Starts sessions: each call picks an ID, records the new SessionDetails as the generator's
 * current session and persists it on the background context. Construction starts the first
 * session, and its lifecycle callbacks start later ones.
 */
package app.sessions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.SessionsSettings

internal class SessionInitiator(
    val clock: SessionClock,
    private val backgroundDispatcher: CoroutineContext,
    private val sessionRepository: SessionRepository,
    val sessionConfigs: SessionsSettings,
    val sessionIdGenerator: SessionIdGenerator,
) {
    var backgroundTimestamp = clock.currentTimeMillis()

    init {
        initiateSession()
    }

    val lifecycleCallbacks = SessionLifecycleCallbacks(this)

    fun initiateSession() {
        // The pre-incremented sequence selects the root ID only when it lands on zero; the same
        // value becomes sessionIndex.
        val sessionId = if (++sessionIdGenerator.sequence == 0) {
            sessionIdGenerator.firstSessionId
        } else {
            sessionIdGenerator.generateSessionId()
        }
        val sessionDetails = SessionDetails(
            sessionId = sessionId,
            sessionRootId = sessionIdGenerator.firstSessionId,
            sessionIndex = sessionIdGenerator.sequence,
            timestamp = sessionIdGenerator.clock.monotonicTime(),
        )
        sessionIdGenerator.currentSession = sessionDetails
        // The write is launched and not awaited, so currentSession can change before persistence
        // finishes.
        CoroutineScope(backgroundDispatcher).launch {
            sessionRepository.updateSession(sessionDetails)
        }
    }
}
