/*
 * Adapts two preference stores to ProfileRepository: VIP tracking data and a send-click counter.
 * The getters return the stores' flows as they are. Every suspend method forwards to a single save
 * or increment call and returns its Result.
 */
package app.chat3

import android.content.Context
import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import app.datasource.ChatCountPrefsDataSource
import app.datasource.VipTrackingInfoPrefsDataStore
import chat.domain.ProfileRepository

class PurchaseRepository(
    private val context: Context,
) : ProfileRepository {
    private val subscriptionStore = VipTrackingInfoPrefsDataStore(context)

    private val purchaseStore = ChatCountPrefsDataSource(context)

    override fun getProfileSettings() = purchaseStore.clickSendCountFlow
    override fun getProfile() = subscriptionStore.vipPrefsFlow

    override suspend fun updateProfile(vipTrackingInfoPreferences: VipTrackingInfoPreferences): Result<Unit> =
        subscriptionStore.saveAllInfoToVipTrackingPrefsStore(context, vipTrackingInfoPreferences)

    override suspend fun setName(topic: String): Result<Unit> =
        subscriptionStore.saveCurrentTopicToPrefsStore(context, topic)

    override suspend fun setEmail(screen: String): Result<Unit> =
        subscriptionStore.saveCurrentScreenToPrefsStore(context, screen)

    /**
     * logout, refresh and deleteAccount take no arguments. They only bump counters in the VIP
     * tracking store: answered questions, assistant results and art results respectively.
     */
    override suspend fun logout(): Result<Unit> =
        subscriptionStore.incrementCurrentAnsweredQuestionsCountToPrefsStore(context)

    override suspend fun refresh(): Result<Unit> =
        subscriptionStore.incrementCurrentAssistantGenResCountToPrefsStore(context)

    override suspend fun deleteAccount(): Result<Unit> =
        subscriptionStore.incrementCurrentArtGenResCountToPrefsStore(context)

    /**
     * Increments a count in the same store whose clickSendCountFlow getProfileSettings returns.
     */
    override suspend fun clearCache(): Result<Unit> = purchaseStore.incrementClickSendCountPrefs(context)
}
