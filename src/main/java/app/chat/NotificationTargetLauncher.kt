/*
 * Logs a noti_enter_target_dest analytics event carrying remoteNotiId, but only when that id is
 * non-empty; with an empty id nothing is logged.
 */
package app.chat

import android.content.Context
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

private fun NotificationTargetLauncher(chatArgs: SharedState, context: Context) {
    if (chatArgs.remoteNotiId.isNotEmpty()) {
        AnalyticsLogger.logEvent(
            context,
            "noti_enter_target_dest",
            hashMapOf(Pair("", chatArgs.remoteNotiId))
        )
    }
}
