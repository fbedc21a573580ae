package chat.domain

import app.ai.AlertNotiInfo
import app.ai.Language
import app.ai.TopicInfo
import app.flow.CatchFlow

/**
 * Read-only chat state plus reset(). getItems depends on the given language.
 */
interface ChatStateStore {
    val events: CatchFlow?
    val updates: CatchFlow?
    val config: AlertNotiInfo?
    fun getItems(language: Language?): List<TopicInfo>?
    val isReady: Boolean
    val isLoading: Boolean
    val isActive: Boolean
    val isEnabled: Boolean

    val count: Int

    fun reset()
}
