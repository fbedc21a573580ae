package chat.domain

import app.ai.Result
import app.datasource.PrefsFlow
import com.open.chat.gbt.ai.domain.model.AdsPreferences

/**
 * Exposes the ad state flow and a loader that takes nullable preferences.
 */
interface AdsDataSource {
    val adsState: PrefsFlow?

    suspend fun loadAds(info: AdsPreferences?): Result<Unit>
}
