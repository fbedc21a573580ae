/*
 * Exposes the onboarding-completed flag from an OnboardingPreferencesDataSource: setEnabled saves
 * the flag with the context, and getSettings returns that store's flow.
 */
package app.chat3

import android.content.Context
import app.ai.Result
import app.datasource.OnboardingPreferencesDataSource
import chat.domain.UserPreferences

class DataSourceRepository(
    private val context: Context,
) : UserPreferences {
    private val dataSource = OnboardingPreferencesDataSource(context)

    override suspend fun setEnabled(isOnboardingCompleted: Boolean): Result<Unit> =
        dataSource.saveToOnboardingPrefsStore(context, isOnboardingCompleted)

    override fun getSettings() = dataSource.prefsFlow
}
