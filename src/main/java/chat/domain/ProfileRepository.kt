/*
 * Declares profile storage: two flows expose a numeric setting and the VIP tracking preferences,
 * and suspending calls change or clear them, each returning Result of Unit.
 */
package chat.domain

import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun getProfileSettings(): Flow<Result<Int>>

    fun getProfile(): Flow<Result<VipTrackingInfoPreferences>>

    suspend fun refresh(): Result<Unit>
    suspend fun updateProfile(info: VipTrackingInfoPreferences): Result<Unit>
    suspend fun setName(name: String): Result<Unit>
    suspend fun setEmail(email: String): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun clearCache(): Result<Unit>
}
