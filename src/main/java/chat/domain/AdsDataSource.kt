package chat.domain

import app.ai.Result
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the stored ad preferences and saves new ones.
 */
interface AdsDataSource {
    fun getAdsState(): Flow<Result<AdsPreferences>>

    suspend fun loadAds(adsPreferences: AdsPreferences): Result<Unit>
}
