package chat.domain

import app.ai.Result
import app.datasource.ShowOnboardingFlow

/**
 * Exposes the settings flow and one switch, reported through Result.
 */
interface UserPreferences {
    val settings: ShowOnboardingFlow?

    suspend fun setEnabled(enabled: Boolean): Result<Unit>
}
