/*
 * Adapts three preference stores to the SyncRepository interface. Each getter hands back one
 * store's flow unchanged, and each suspend setter forwards its argument, with the context, to one
 * store's save call and returns that call's Result. The store objects are created once per
 * instance from the same context, and nothing else is held here.
 */
package app.chat3

import android.content.Context
import app.ai.Language
import app.ai.Result
import app.ai.WatermarkState
import app.datasource.LanguagePrefsDataSource
import app.datasource.OnboardingPreferencesDataSource
import app.datasource.RewardMessagesPrefsDataStore
import chat.domain.SyncRepository

class AppDataRepository(
    private val context: Context,
) : SyncRepository {
    private val dataSource = OnboardingPreferencesDataSource(context)
    private val remoteStore = LanguagePrefsDataSource(context)
    private val storeSource = RewardMessagesPrefsDataStore(context)

    override fun getSyncState() = remoteStore.showFirstTimeFlow

    /**
     * getUiState is the language flow that ConfigRepositoryImpl turns into topic lists, and
     * uploadFile writes the selected language to this same store object.
     */
    override fun getUiState() = remoteStore.currentLangFlow
    override fun getBillingState() = remoteStore.langListFlow
    override fun getCacheConfig() = dataSource.isNewWatermarkFlow
    override fun getRemoteConfig() = storeSource.newMemberOfferPrefsFlow

    override fun getLocalConfig() = storeSource.lastClaimedTimestampPrefsFlow

    override suspend fun setNotifications(isNewMemberOfferAvailable: Boolean): Result<Unit> =
        storeSource.saveNewMemberOfferAvailability(context, isNewMemberOfferAvailable)

    override suspend fun setDarkMode(isShown: Boolean): Result<Unit> =
        remoteStore.saveShowLangSelection(context, isShown)

    override suspend fun uploadFile(selectedLanguage: Language): Result<Unit> =
        remoteStore.saveLanguage(context, selectedLanguage)

    override suspend fun submitFeedback(watermarkPrefsModel: WatermarkState): Result<Unit> =
        dataSource.saveNewWatermarkPrefsStore(context, watermarkPrefsModel)

    /**
     * Both timestamp setters write to the reward-message store and pass the Long through
     * unchanged, with no check for zero or negative values.
     */
    override suspend fun setLimit(newMemberDiscountSplashTimestamp: Long): Result<Unit> =
        storeSource.saveFirstInstallTimestampForNewMemberOfferToPrefsDataStore(context, newMemberDiscountSplashTimestamp)

    override suspend fun setQuota(lastClaimedTimestamp: Long): Result<Unit> =
        storeSource.saveTimestampToPrefsDataStore(context, lastClaimedTimestamp)
}
