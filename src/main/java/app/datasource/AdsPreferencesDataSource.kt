/*
 * Reads and writes three boolean flags in the adsPrefsDataStore DataStore: rated, feedback dialog
 * shown and discount dialog shown. prefsFlow maps each stored snapshot to a Result, and
 * saveToAdsPrefsStore writes all three flags in one edit. Both report problems as Result.Error
 * instead of throwing.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.ai.Result
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Class that handles saving and retrieving the ads preferences
 */
class AdsPreferencesDataSource(context: Context) {

    private val ratedKey =
        booleanPreferencesKey("is_rated")
    private val feedbackDialogShownKey =
        booleanPreferencesKey("is_feedback_dialog_shown")
    private val discountDialogShownKey =
        booleanPreferencesKey("is_discount_dialog_shown")

    /**
     * Get the ads preferences as a flow
     */
    val prefsFlow: Flow<Result<AdsPreferences>> =
        context.adsPrefsDataStore.data
            .catch {
                // A read failure is logged and replaced by empty preferences, so collectors never
                // receive the exception.
                it.printStackTrace()
                emit(emptyPreferences())
            }
            .map { preferences ->
                if (preferences[ratedKey] == null) {
                    // The rated key decides the outcome: until a save writes it, or after a read
                    // failure replaced the data with empty preferences, collectors get this error
                    // even if the dialog keys exist.
                    Result.Error("Cannot get rating status")
                } else {
                    // Once rated is stored, a missing dialog flag defaults to false.
                    Result.Success(
                        AdsPreferences(
                            preferences[ratedKey] ?: false,
                            preferences[feedbackDialogShownKey] ?: false,
                            preferences[discountDialogShownKey] ?: false,
                        )
                    )
                }
            }

    /**
     * Save ads preferences to DataStore
     */
    suspend fun saveToAdsPrefsStore(context: Context, preferences: AdsPreferences): Result<Unit> {
        return try {
            // The three flags are written in one edit transaction; the DataStore comes from the
            // context given here, not the constructor's.
            context.adsPrefsDataStore.edit { prefs ->
                prefs[ratedKey] = preferences.isAppRated
                prefs[feedbackDialogShownKey] = preferences.isFeedbackDialogShown
                prefs[discountDialogShownKey] = preferences.isDiscountDialogShown
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            // The caught exception's detail is dropped, so callers only see this fixed message.
            Result.Error("An error happened!")
        }
    }
}
