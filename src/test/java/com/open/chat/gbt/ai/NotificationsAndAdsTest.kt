package com.open.chat.gbt.ai

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.veltelix.notification.DailyWorker
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the launch extras, the daily notifications and the ad SDKs do at the app's start. */
@RunWith(RobolectricTestRunner::class)
class NotificationsAndAdsTest : LaunchedApp() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun dailyWork() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyWorker").get()

    /** The daily notification switch runs once the remote settings' fetch gives up (5 s) or answers. */
    private fun startOnce() = ActivityScenario.launch<Activity>(launcher()).use {
        waitFor("Get started")
        repeat(7) { idleOneSecond() }
    }

    @Test
    fun aQuestionExtraOpensTheChatWithTheWholeQuestion() {
        ActivityScenario.launch<Activity>(launcher().putExtra("question", "Salt & pepper, why?")).use {
            getStarted(it)
            waitFor("Salt & pepper, why?")
        }
    }

    @Test
    fun startingTwiceLeavesOneDailyWorkAndTurningItOffCancelsIt() {
        startOnce()
        startOnce()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), dailyWork().map { it.state })
        activateRemoteSettings(mapOf("app_notifications" to """{"notifications":[]}"""))
        startOnce()
        assertEquals(listOf(WorkInfo.State.CANCELLED), dailyWork().map { it.state })
    }

    /** The system runs the scheduled work once its delay is over; WorkManager keeps that delay on the wall
     *  clock, so here the same worker runs with the scheduled request's input at once. */
    @Test
    fun theShippedDefaultNotificationPostsWhenItsWorkRuns() {
        startOnce()
        val scheduled = WorkManager.getInstance(context).getWorkInfosByTag("TAG_OUTPUT").get().single().id.toString()
        val input = Executors.newSingleThreadExecutor().submit<Data> {
            WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(scheduled)!!.input
        }.get()
        val run = OneTimeWorkRequest.Builder(DailyWorker::class.java).setInputData(input).build()
        WorkManager.getInstance(context).enqueue(run)
        val state = { WorkManager.getInstance(context).getWorkInfoById(run.id).get()!!.state }
        idleUntil { state().isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single { it.channelId == "common" }
        assertEquals("Your AI assistant", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    /** AdMob units, and an AppLovin unit first for the exit native ad; with no network no ad loads. */
    @Test
    fun withAdUnitsConfiguredTheAppReachesHomeWithNoAd() {
        val unit = { network: String, id: String -> """[{"network":"$network","unit_id":"$id"}]""" }
        // as the remote settings' fetch of an earlier run left them
        context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE).edit().putString("ad_manager",
            """{"configs":{"enable":true,"interval":30,"banner_interval":0},"units":{
            "full_splash":${unit("admob", "ca-app-pub-3940256099942544/1033173712")},
            "open_app":${unit("admob", "ca-app-pub-3940256099942544/9257395921")},
            "banner_main":${unit("admob", "ca-app-pub-3940256099942544/6300978111")},
            "native_exit":[{"network":"applovin","unit_id":"0123456789abcdef"},{"network":"admob","unit_id":"ca-app-pub-3940256099942544/2247696110"}]}}""").commit()
        ActivityScenario.launch<Activity>(launcher()).use {
            getStarted(it)
            idleUntil { compose.onAllNodes(hasText("Trending topics")).fetchSemanticsNodes().isNotEmpty() }
            waitFor("Trending topics")
        }
    }
}
