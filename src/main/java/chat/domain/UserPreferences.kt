/*
 * Declares one Boolean setting, exposed as a Result flow, with a suspending setter.
 */
package chat.domain

import app.ai.Result
import kotlinx.coroutines.flow.Flow

interface UserPreferences {
    fun getSettings(): Flow<Result<Boolean>>

    suspend fun setEnabled(enabled: Boolean): Result<Unit>
}
