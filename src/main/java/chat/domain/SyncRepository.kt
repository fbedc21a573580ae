package chat.domain

import app.ai.Language
import app.ai.Result
import app.ai.WatermarkState
import app.datasource.CurrentLangFlow
import app.datasource.LangListFlow
import app.datasource.LastClaimedTimestampFlow
import app.datasource.NewMemberOfferStateFlow
import app.datasource.ShowFirstTimeFlow
import app.datasource.WatermarkPrefsFlow

/**
 * Several state flows with matching setters. Every write returns Result<Unit>, so callers check
 * the outcome instead of catching exceptions.
 */
interface SyncRepository {
    val syncState: ShowFirstTimeFlow?
    val uiState: CurrentLangFlow?
    val billingState: LangListFlow?
    val localConfig: LastClaimedTimestampFlow?
    val cacheConfig: WatermarkPrefsFlow?
    val remoteConfig: NewMemberOfferStateFlow?

    suspend fun setLimit(index: Long): Result<Unit>
    suspend fun setDarkMode(enabled: Boolean): Result<Unit>
    suspend fun setQuota(quota: Long): Result<Unit>
    suspend fun setNotifications(enabled: Boolean): Result<Unit>
    suspend fun submitFeedback(info: WatermarkState?): Result<Unit>
    suspend fun uploadFile(lang: Language?): Result<Unit>
}
