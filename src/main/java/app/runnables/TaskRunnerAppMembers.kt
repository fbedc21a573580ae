// The app's own kinds of TaskRunner.java, which can't be built (its other kinds read private fields of
// library internals): only these are built, with the bodies of the original's cases 14 to 18.
package app.runnables

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.work.WorkManager
import app.ai.Color
import app.chat2.SessionInfo
import app.mainscreen.MainScreenState
import app.navigation.QuestionDestination
import app.navigation.SettingsDestination
import app.navigation.navigateToChat
import app.navigation.navigateToChatBySession
import app.notification.NotificationConfig2
import com.google.gson.Gson
import com.open.smart.ai.chatbot.R
import com.veltelix.notification.DailyWorker
import com.veltelix.notification.NotificationConfig
import config.ConfigFacade

/**
 * Each kind fixes what first and second must hold: 14 takes a NavController and a Color, 15 a
 * NavController and a callback, 16 a NavController and a State of MainScreenState, 17 a callback
 * and a Context, and 18 a SessionInfo and a NavController; a payload of another type fails its
 * cast when run.
 */
class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        // A kind with no branch here falls to the empty else and does nothing.
        when (kind) {
            14 -> {
                val navHostController = first as NavController
                val it = second as Color
                val selectedTheme = it.value
                // reads the destination's arguments, which initializes that class
                SettingsDestination.navArguments
                navHostController.navigate("themes_preview/home_screen?selectedTheme=$selectedTheme")
            }
            15 -> {
                val navHostController = first as NavController
                @Suppress("UNCHECKED_CAST")
                val onDone = second as () -> Unit
                // An empty session id opens chat_by_session with no id, which is a new chat;
                // onDone runs only after the navigate call returns.
                navHostController.navigateToChatBySession("")
                onDone()
            }
            16 -> {
                val navHostController = first as NavController
                @Suppress("UNCHECKED_CAST")
                val mainScreenState = second as State<MainScreenState>
                // The id and demoTopic both come from the suggestion held in the state when the
                // click runs, not when this runnable was built.
                val questionId = mainScreenState.value.randomSuggestedQuestion.id
                val demoTopic = mainScreenState.value.randomSuggestedQuestion.demoTopic
                // reads the destination's arguments, which initializes that class
                QuestionDestination.navArguments
                // The topic segment is always General here, whatever the suggestion's own topic
                // is.
                navHostController.navigate("chat/General?questionId=$questionId&demoTopic=$demoTopic")
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val onComplete = first as () -> Unit
                val context = second as Context
                // onComplete runs before the config is read, so it still runs when parsing below
                // fails.
                onComplete()
                lazy(ConfigFacade.RemoteConfigFactory)
                val string = lazy(ConfigFacade.StoreFactory).value.getString("app_notifications")
                // A non-empty value is parsed, stored and then either cancels or schedules the
                // daily work, and the return skips the cancel below; an empty value only cancels.
                if (string.isNotEmpty()) {
                    try {
                        val notificationConfig = Gson().fromJson(string, NotificationConfig::class.java)
                        val notificationConfig2 = NotificationConfig2(context)
                        // The stored JSON is Gson's re-serialization of the parsed object, so it
                        // holds only the fields NotificationConfig declares.
                        val serialized = Gson().toJson(notificationConfig)
                        val edit = notificationConfig2.preferences.value.edit()
                        edit.putString("KEY_NOTIFICATION_CONFIG", serialized)
                        edit.apply()
                        // An empty notifications list cancels the daily work rather than
                        // scheduling a worker with nothing to show.
                        if (notificationConfig.notifications.isEmpty()) {
                            try {
                                WorkManager.getInstance(context).cancelUniqueWork("DailyWorker")
                            } catch (e5: Exception) {
                                e5.printStackTrace()
                            }
                        } else {
                            DailyWorker.WorkScheduler.schedule(context, notificationConfig, R.drawable.ic_in_app)
                        }
                    } catch (e6: Exception) {
                        // A parse failure is only printed and still returns, so any earlier
                        // schedule stays as it was.
                        e6.printStackTrace()
                    }
                    return
                }
                try {
                    WorkManager.getInstance(context).cancelUniqueWork("DailyWorker")
                } catch (e7: Exception) {
                    e7.printStackTrace()
                }
            }
            18 -> {
                val session = first as SessionInfo
                val navHostController = second as NavController
                val topic = session.topic
                // Only General sessions reopen by session id; a session on topic "Math" opens
                // chat/Math, which does not carry this session's id.
                if (topic == "General") {
                    navHostController.navigateToChatBySession(session.sessionId.toString())
                } else {
                    navHostController.navigateToChat(topic)
                }
            }
            // The other kinds run library internals (TaskRunner.java); nothing built creates them.
            else -> {}
        }
    }
}
