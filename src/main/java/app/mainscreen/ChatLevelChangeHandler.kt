/*
 * Reacts to a chat engine choice by forwarding it to onChange, then logging a
 * "main_click_change_level_ai" analytics event whose "level" entry is the engine's level name.
 */
package app.mainscreen

import android.content.Context
import app.ai.ChatEngineType
import app.analytics.util.AnalyticsLogger
import app.util.AppContextHolder

internal class ChatLevelChangeHandler(
    val context: Context,
    val onChange: (ChatEngineType) -> Unit
) : Function1<ChatEngineType, Unit> {
    override fun invoke(chatModel: ChatEngineType) {
        // onChange runs before the level name is looked up or logged, so a failure in logging
        // cannot stop it.
        onChange(chatModel)
        // Used as a value without an else, so every ChatEngineType case needs its own branch here.
        val s = when (chatModel) {
            ChatEngineType.BABBAGE -> AppContextHolder.levelName(ChatEngineType.BABBAGE)
            ChatEngineType.CURIE -> AppContextHolder.levelName(ChatEngineType.CURIE)
            ChatEngineType.DAVINCI -> AppContextHolder.levelName(ChatEngineType.DAVINCI)
            ChatEngineType.GPT_3_5_TURBO -> AppContextHolder.levelName(ChatEngineType.GPT_3_5_TURBO)
        }
        // For example, choosing CURIE logs one entry, "level" to
        // AppContextHolder.levelName(CURIE).
        val map = hashMapOf("level" to s)
        AnalyticsLogger.logEvent(context, "main_click_change_level_ai", map)
    }
}
