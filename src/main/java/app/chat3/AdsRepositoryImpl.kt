package app.chat3

import android.content.Context
import app.ai.Result
import app.datasource.AdsPreferencesDataSource
import chat.domain.AdsDataSource
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [AdsDataSource] that delegates to [AdsPreferencesDataSource].
 */
class AdsRepositoryImpl(private val context: Context) : AdsDataSource {

    /**
     * Private data source that handles the actual storage of ad configuration preferences.
     */
    private val adsDataSource = AdsPreferencesDataSource(context)

    /**
     * Returns a Flow that emits the stored AdsPreferences.
     */
    override fun getAdsState(): Flow<Result<AdsPreferences>> {
        // Passes the data source's flow through as is, so every emission comes straight from
        // storage.
        return adsDataSource.prefsFlow
    }

    /**
     * Saves the provided AdsPreferences to persistent storage.
     * Delegates to the saveToAdsPrefsStore method in AdsPreferencesDataSource.
     */
    override suspend fun loadAds(adsPreferences: AdsPreferences): Result<Unit> {
        // The store's Result is returned unchanged, so a failed write reaches the caller.
        return adsDataSource.saveToAdsPrefsStore(context, adsPreferences)
    }
}
