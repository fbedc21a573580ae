package chat.domain

import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import app.datasource.ClickSendCountPrefsFlow
import app.datasource.VipPrefsFlow

/**
 * Profile flows plus account operations. Each operation reports its outcome as a Result rather
 * than by throwing.
 */
interface ProfileRepository {
    val profileSettings: ClickSendCountPrefsFlow?

    val profile: VipPrefsFlow?

    suspend fun refresh(): Result<Unit>
    suspend fun updateProfile(info: VipTrackingInfoPreferences?): Result<Unit>
    suspend fun setName(name: String?): Result<Unit>
    suspend fun setEmail(email: String?): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun clearCache(): Result<Unit>
}
