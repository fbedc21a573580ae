/*
 * Reads a JSON notification config from preferences, shows the entry whose id arrived in the
 * worker's input data, then schedules the next run. doWork parses the config, loads an optional
 * thumbnail with Glide, builds a launch intent carrying the entry's extras, and hands off to
 * showNotification. WorkScheduler.schedule picks the next entry by hour and minute and enqueues a
 * one-time request for this same worker under a unique name, so each run chains to the next. The
 * small icon id is passed through input data at every step so it carries across runs.
 */
package com.veltelix.notification

import app.analytics.util.AnalyticsLogger
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.delay
import util.BitmapUtils
import app.notification.NotificationConfig2
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.TimeUnit

class DailyWorker(
    ctx: Context,
    params: WorkerParameters
) : CoroutineWorker(ctx, params) {

    /**
     * A missing, unparsable or id-less config ends with success and no reschedule, and a missing
     * launch intent ends with failure. Only a shown notification leads to scheduling the next one.
     */
    override suspend fun doWork(): Result {
        val context = applicationContext
        val c = Calendar.getInstance()
        val configString = prefStore.preferences.value.getString("KEY_NOTIFICATION_CONFIG", null)
        val config = (if (configString.isNullOrBlank()) null else try {
            Gson().fromJson(configString, NotificationConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }) ?: return Result.success()
        val id = inputData.getString("noti_id")
        // A missing or non-Int value falls back to -1.
        val smallIconId = inputData.keyValueMap["small_icon_id"] as? Int ?: -1
        config.notifications.find { it.id == id }?.also { notification ->
            val hour = c.get(Calendar.HOUR_OF_DAY)
            AnalyticsLogger.logEvent(context, "on_notification_showed", params = mapOf("notification_time" to hour.toString()))
            AnalyticsLogger.logEvent(context, "noti_send", mapOf("id" to notification.id))
            // The load waits on Glide's result with get(), and any load error becomes null, so the
            // notification is still shown, just without a thumbnail.
            val thumb = notification.extra?.get("thumb_url")?.let {
                if (it.isNotBlank()) {
                    try {
                        Glide.with(context).asDrawable().load(it).submit().get()
                            .toBitmap()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
            }

            // Config extras are copied first, so notification_time and id overwrite any extras
            // with the same keys.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                notification.extra?.forEach {
                    putExtra(it.key, it.value)
                }
                putExtra("notification_time", hour.toString())
                putExtra("id", notification.id)
            }?.also {
                val title = notification.title
                val text = notification.message
                // -1 means no custom small icon was passed in
                val drawableId = if (smallIconId == -1) R.drawable.ic_new_notification else smallIconId
                // The notification id must be numeric text here, since Integer.parseInt throws
                // otherwise; the parsed value becomes the PendingIntent request code.
                showNotification(context, it, title, text, thumb, drawableId, Integer.parseInt(notification.id))
            }?: return Result.failure()
        }?: return Result.success()

        delay(2000)
        WorkScheduler.schedule(context, config, smallIconId)

        return Result.success()
    }

    private fun showNotification(
        context: Context,
        intent: Intent,
        title: String,
        text: String,
        bitmap: Bitmap?,
        drawableId: Int,
        notificationId: Int,
        channelId: String = "common"
    ) {
        // Initialize NotificationManager
        val notificationManager = NotificationManagerCompat.from(context)

        // Create Notification Channel (Required for Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemService = ContextCompat.getSystemService(context, NotificationManager::class.java)
            val prevChanel = systemService?.getNotificationChannel(channelId)
            // The channel is created only when none exists with this id, so an existing channel
            // keeps its current settings.
            if (prevChanel == null) {
                val normalChannel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_HIGH
                )
                systemService?.createNotificationChannel(normalChannel)
            }
        }
        // Create the PendingIntent to handle the notification click
        val infoFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Using the notification id as request code keeps one PendingIntent per config entry;
        // FLAG_UPDATE_CURRENT refreshes that entry's extras on each showing.
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, infoFlags)

        // Use the thumbnail if there is one, else the launcher foreground icon
        val largeIcon =
            bitmap?.let(BitmapUtils::prepareIcon)
                ?: context.resources.getIdentifier("ic_launcher_foreground", "mipmap", context.packageName).takeIf { it > 0 }?.let {
                // getIdentifier returns 0 when the resource is absent, and takeIf drops that
                // before decodeResource is called.
                BitmapFactory.decodeResource(context.resources, it)
            }?.let(BitmapUtils::prepareIcon)

        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(drawableId)
            // With an image, BigPictureStyle shows it, and bigLargeIcon(null) hides the large icon
            // in expanded view so the picture isn't shown twice; with no image, BigTextStyle is
            // used instead.
            setStyle(largeIcon?.let { bitmap ->
                NotificationCompat.BigPictureStyle().also { style ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        style.showBigPictureWhenCollapsed(true)
                    }
                    style.bigPicture(bitmap)
                    style.bigLargeIcon(null as Bitmap?)
                }
            }?: NotificationCompat.BigTextStyle())
            setContentTitle(title)
            setContentText(text)
            priority = NotificationCompat.PRIORITY_MAX
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            largeIcon?.let {
                setLargeIcon(it)
            }
        }

        // The posting id is the current time truncated to Int, not notificationId, so a new
        // posting does not replace an earlier one.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
    object WorkScheduler {
        fun schedule(context: Context, config: NotificationConfig, smallIconId: Int) {
            // Define 'c' as the current time
            val c = Calendar.getInstance()
            val alternativeDate = Calendar.getInstance()

            // 1. Sort notifications by hour
            val sortedNotifications = config.notifications.sortedBy { it.hourOfDay }

            // 2. Pick the next notification after now, else the earliest one of the day
            val currentHour = c.get(Calendar.HOUR_OF_DAY)
            val currentMin = c.get(Calendar.MINUTE)
            // Example: entries at 9:00, 13:30 and 20:00. At 13:30 the strict comparison skips
            // 13:30 and picks 20:00. At 21:00 nothing is later, so 9:00 is taken, and the before
            // check below moves it to tomorrow. A null minute counts as 0, and an empty list
            // returns without scheduling.
            val notification = sortedNotifications.firstOrNull {
                it.hourOfDay > currentHour || (it.hourOfDay == currentHour && (it.minOfHour ?: 0) > currentMin)
            } ?: sortedNotifications.firstOrNull() ?: return
            // 3. Schedule the worker for the chosen notification
            alternativeDate.apply {
                set(Calendar.HOUR_OF_DAY, notification.hourOfDay)
                set(Calendar.MINUTE, notification.minOfHour ?: 0)
                set(Calendar.SECOND, 0)
                // Example: now 21:00, target today 9:00, which is before now, so 24 hours are
                // added and the delay becomes 12 hours, logged as 720 minutes.
                if (before(c)) {
                    add(Calendar.HOUR_OF_DAY, 24)
                }
            }
            val delay = alternativeDate.timeInMillis - c.timeInMillis
            val minute = delay / 1000 / 60
            Log.d("TAG::", "scheduleWork: ${minute} minute")
            val inputData = hashMapOf<String, Any?>()
            inputData["noti_id"] = notification.id
            inputData["small_icon_id"] = smallIconId
            val durationInMillis = TimeUnit.MILLISECONDS.toMillis(delay)
            val timeUnit = TimeUnit.MILLISECONDS
            val builder = OneTimeWorkRequest.Builder(DailyWorker::class.java)
            builder.setInitialDelay(durationInMillis, timeUnit)
            // The request is built only when the current time plus the delay stays within Long
            // range; otherwise it throws.
            if (!(Long.MAX_VALUE - System.currentTimeMillis() <= durationInMillis)) {
                builder.setInputData(Data.Builder().putAll(inputData).build())
                builder.addTag("TAG_OUTPUT")
                val workRequest = builder.build()
                // Unique work under the name that turning notifications off cancels: each scheduling
                // call replaces the pending request, so one stays scheduled.
                WorkManager.getInstance(context).enqueueUniqueWork("DailyWorker", ExistingWorkPolicy.REPLACE, Collections.singletonList(workRequest))
            } else throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    /**
     * Created with the worker. doWork reads the stored config through its preferences value.
     */
    val prefStore = NotificationConfig2(context = applicationContext)
}
