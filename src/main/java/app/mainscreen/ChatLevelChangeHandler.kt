package app.mainscreen

import android.content.Context
import app.ai.ChatEngine2
import app.analytics.util.AnalyticsLogger
import app.util.AppContextHolder

internal class ChatLevelChangeHandler(
    val context: Context,
    val onChange: (ChatEngine2) -> Unit
) : Function1<ChatEngine2, Unit> {
    override fun invoke(chatModel: ChatEngine2) {
        // The change is applied before the level name is looked up and logged, so logging cannot
        // hold it back.
        onChange(chatModel)
        // Used as a value without an else, so every ChatEngine2 case needs its own branch here.
        val s = when (chatModel) {
            ChatEngine2.BABBAGE -> AppContextHolder.levelName(ChatEngine2.BABBAGE)
            ChatEngine2.CURIE -> AppContextHolder.levelName(ChatEngine2.CURIE)
            ChatEngine2.DAVINCI -> AppContextHolder.levelName(ChatEngine2.DAVINCI)
            ChatEngine2.GPT_3_5_TURBO -> AppContextHolder.levelName(ChatEngine2.GPT_3_5_TURBO)
        }
        val map = hashMapOf("level" to s)
        AnalyticsLogger.logEvent(context, "main_click_change_level_ai", map)
    }
}
