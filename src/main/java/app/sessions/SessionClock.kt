/*
 * Supplies wall-clock time as a Duration and a separate monotonic Long reading.
 */
package app.sessions

import kotlin.time.Duration

interface SessionClock {
    fun currentTimeMillis(): Duration
    fun monotonicTime(): Long
}
