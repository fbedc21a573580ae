/*
 * Keeps a count of send clicks in a preferences DataStore and exposes it as a flow of Result
 * values. incrementClickSendCountPrefs writes through the context passed to it, while
 * clickSendCountFlow reads through the constructor's context, and both use clickSendCountKey. Read
 * failures are logged and replaced by empty preferences, which the wrapper flow then turns into an
 * Error.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class ChatCountPrefsDataSource(context: Context) {
    val clickSendCountKey = intPreferencesKey("click_send_count")

    suspend fun incrementClickSendCountPrefs(context: Context): Result<Unit> {
        return try {
            val chatCountPrefsDataStore = context.chatCountPrefsDataStore
            chatCountPrefsDataStore.edit {
                val currentCount = it[clickSendCountKey]

                // A missing count is stored as 0, so the first call writes 0 and the second call
                // writes 1.
                if (currentCount == null) {
                    it[clickSendCountKey] = 0
                } else {
                    it[clickSendCountKey] = currentCount + 1
                }
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            // Any exception thrown by the edit becomes an Error with a fixed message, and the
            // exception itself is dropped.
            Result.Error(message = "An error happened!")
        }
    }

    val clickSendCountFlow: Flow<Result<Int>> =
        ClickSendCountPrefsFlow(
            context.chatCountPrefsDataStore.data.catch { exception ->
                exception.printStackTrace()
                emit(emptyPreferences())
            }
        )

    private inner class ClickSendCountPrefsFlow(
        private val flow: Flow<Preferences>
    ) : Flow<Result<Int>> {
        override suspend fun collect(
            collector: FlowCollector<Result<Int>>
        ) {
            flow.collect { preferences ->

                val result = if (preferences[clickSendCountKey] == null)
                    // Emitted whenever the preferences lack the key, for example before the first
                    // increment or after a read failure replaced the data with empty preferences.
                    Result.Error("Cannot get chat prefs")
                else
                    Result.Success(preferences[clickSendCountKey] ?: 0)

                collector.emit(result)
            }
        }
    }

}
