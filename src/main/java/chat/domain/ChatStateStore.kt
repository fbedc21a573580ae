package chat.domain

import app.ai.AlertNotiInfo
import app.ai.Category
import app.ai.Language
import app.ai.TopicInfo
import kotlinx.coroutines.flow.Flow

/**
 * Read-only chat state read from remote config, plus reset(). getItems depends on the given
 * language; the two flows follow the stored language.
 */
interface ChatStateStore {
    /** The writing-assistant categories. */
    fun getEvents(): Flow<List<Category>>

    /** The chat topics with their questions. */
    fun getUpdates(): Flow<List<TopicInfo>>
    fun getConfig(): AlertNotiInfo
    fun getItems(language: Language): List<TopicInfo>
    fun isReady(): Boolean
    fun isLoading(): Boolean
    fun isActive(): Boolean
    fun isEnabled(): Boolean

    fun getCount(): Int

    fun reset()
}
