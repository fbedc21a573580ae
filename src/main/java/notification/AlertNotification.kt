package notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import androidx.core.app.NotificationCompat
import app.ai.AlertNotiInfo
import com.open.chat.gbt.ai.MainActivity
import com.open.smart.ai.chatbot.R

/**
 * The persistent alert notification that the remote config describes. A tap starts a new chat;
 * its actions open the chats of its two topics and the offer of its product. MainActivity reads
 * these launches from their extras. Texts come from the given (localised) resources.
 */
fun buildAlertNotification(
    activity: Activity,
    info: AlertNotiInfo,
    resources: Resources,
): NotificationCompat.Builder {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = activity.getSystemService(NotificationManager::class.java)!!
        if (manager.getNotificationChannel(ALERT_CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(ALERT_CHANNEL, ALERT_CHANNEL, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    fun launch(requestCode: Int, extras: Intent.() -> Unit): PendingIntent =
        PendingIntent.getActivity(
            activity,
            requestCode,
            Intent(activity, MainActivity::class.java)
                .putExtra("is_persistent_noti", true)
                .apply(extras),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    return NotificationCompat.Builder(activity, ALERT_CHANNEL)
        .setSmallIcon(R.drawable.ic_chat_selected)
        .setContentTitle(resources.getString(R.string.app_name))
        .setContentText(resources.getString(R.string.alert_noti_text))
        .setOngoing(true)
        .setContentIntent(launch(0) { putExtra("start_chat", true) })
        .addAction(0, info.item1, launch(1) { putExtra("topic", info.item1) })
        .addAction(0, info.item2, launch(2) { putExtra("topic", info.item2) })
        .addAction(0, resources.getString(R.string.alert_noti_offer), launch(3) { putExtra("selected_plan", info.iap) })
}

private const val ALERT_CHANNEL = "alert"
