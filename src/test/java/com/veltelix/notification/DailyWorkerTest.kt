/*
 * Runs DailyWorker once through a real WorkManager on a single-thread executor, after saving a
 * notification config with two entries. It checks that only the entry whose id matches the noti_id
 * input is posted, and that exactly one work item carries TAG_OUTPUT afterwards. The worker runs
 * on a background thread while main-looper work waits to be run, so the test alternates idling the
 * main looper with sleeping until the work finishes.
 */
package com.veltelix.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyWorkerTest {
    @Test
    fun postsTheNamedNotificationAndSchedulesTheNext() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Android names the app's process after its package; Robolectric leaves the name out of the application
        // info, and WorkManager runs work only in the app's own process.
        context.applicationInfo.processName = context.packageName
        // The single-thread executor runs the worker on a real background thread rather than
        // inline.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // commit writes synchronously, so the worker reads both entries.
        context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", Context.MODE_PRIVATE).edit().putString(
            "KEY_NOTIFICATION_CONFIG",
            """{"notifications":[{"id":"7","hour_of_day":9,"title":"Good morning","message":"Ask me anything"},
               {"id":"8","hour_of_day":20,"title":"Evening","message":"Ready"}]}"""
        ).commit()

        // noti_id "7" selects the 9 o'clock entry titled Good morning; entry 8 must not be posted.
        val request = OneTimeWorkRequest.Builder(DailyWorker::class.java).setInputData(workDataOf("noti_id" to "7")).build()
        workManager.enqueue(request)
        var info = workManager.getWorkInfoById(request.id).get()
        // At most 100 rounds of 100 ms, about 10 s. Each round idles the main looper so that work
        // queued there can run.
        for (i in 0 until 100) {
            if (info!!.state.isFinished) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
            info = workManager.getWorkInfoById(request.id).get()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info!!.state)

        // single() fails if no notification was posted, or if more than one was.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Good morning", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Ask me anything", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("common", posted.channelId)
        // Exactly one work item is tagged TAG_OUTPUT once the worker has finished.
        assertEquals(1, workManager.getWorkInfosByTag("TAG_OUTPUT").get().size)
    }
}
