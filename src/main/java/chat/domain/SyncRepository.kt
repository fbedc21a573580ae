/*
 * Declares settings and sync state as flows, plus suspending setters that each return Result of
 * Unit. Four flows wrap their values in Result, but getLocalConfig and getRemoteConfig emit bare
 * values.
 */
package chat.domain

import app.ai.Language
import app.ai.LanguageOption
import app.ai.Result
import app.ai.WatermarkState
import kotlinx.coroutines.flow.Flow

interface SyncRepository {
    fun getSyncState(): Flow<Result<Boolean>>
    fun getUiState(): Flow<Result<Language>>
    fun getBillingState(): Flow<Result<List<LanguageOption>>>
    fun getLocalConfig(): Flow<Long>
    fun getCacheConfig(): Flow<Result<WatermarkState>>
    fun getRemoteConfig(): Flow<Pair<Long, Boolean>>

    suspend fun setLimit(limit: Long): Result<Unit>
    suspend fun setDarkMode(enabled: Boolean): Result<Unit>
    suspend fun setQuota(quota: Long): Result<Unit>
    suspend fun setNotifications(enabled: Boolean): Result<Unit>
    suspend fun submitFeedback(info: WatermarkState): Result<Unit>
    suspend fun uploadFile(lang: Language): Result<Unit>
}
