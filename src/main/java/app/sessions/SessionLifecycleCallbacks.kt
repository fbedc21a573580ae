/*
 * Restarts the session when the app returns after a pause longer than the timeout. Pausing stamps
 * the time on the shared SessionInitiator, and resuming measures from that stamp. The other
 * lifecycle events are ignored.
 */
package app.sessions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlin.time.Duration.Companion.ZERO
import kotlin.time.Duration.Companion.minutes

internal class SessionLifecycleCallbacks(
    private val coordinator: SessionInitiator,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        val now = coordinator.clock.currentTimeMillis()
        val background = coordinator.backgroundTimestamp
        // Example: paused at 10 minutes and resumed at 45 minutes gives 35 minutes, which exceeds
        // the 30-minute default and starts a new session.
        val elapsed = now - background
        // Local timeout first, then the remote one, else 30 minutes.
        val timeout = coordinator.sessionConfigs.localSettings.getSessionTimeout()
            ?.takeIf { it > ZERO && it.isFinite() }
            ?: coordinator.sessionConfigs.remoteSettings.getSessionTimeout()
                ?.takeIf { it > ZERO && it.isFinite() }
            ?: (30).minutes
        // A zero, negative or infinite setting is skipped in favour of the next source. An elapsed
        // time exactly equal to the timeout does not restart the session.
        if (elapsed > timeout) {
            coordinator.initiateSession()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        coordinator.backgroundTimestamp = coordinator.clock.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
