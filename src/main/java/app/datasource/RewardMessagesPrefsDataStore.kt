/*
 * Keeps reward-message state in a Preferences DataStore: a last-claimed timestamp, a first-install
 * timestamp for the new member offer, and that offer's availability flag. Both flows read the
 * shared store and turn missing keys into 0L and false. Each save method edits one key through the
 * given Context and wraps the outcome in Result.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class RewardMessagesPrefsDataStore(context: Context) {

    /**
     * These strings are the stored key names, so renaming one leaves values saved under the old
     * name unread.
     */
    val lastClaimedTimestampKey = longPreferencesKey("last_claimed_timestamp")
    val newMemberOfferFirstInstallKey = longPreferencesKey("first_ins_timestamp_new_member_offer")
    val newMemberOfferAvailableKey = booleanPreferencesKey("is_new_member_offer_available")

    // A failed read falls back to empty preferences, so the defaults are emitted.
    val lastClaimedTimestampPrefsFlow: Flow<Long> =
        context.rewardMessagesPrefsDataStore.data
            .catch { exception ->
                exception.printStackTrace()
                emit(emptyPreferences())
            }
            .map { preferences -> preferences[lastClaimedTimestampKey] ?: 0L }

    /**
     * With nothing stored yet this emits (0L, false).
     */
    val newMemberOfferPrefsFlow: Flow<Pair<Long, Boolean>> =
        context.rewardMessagesPrefsDataStore.data
            .catch { exception ->
                exception.printStackTrace()
                // On a read failure the defaults are emitted instead of the exception reaching the
                // collector.
                emit(emptyPreferences())
            }
            .map { preferences ->
                Pair(
                    preferences[newMemberOfferFirstInstallKey] ?: 0L,
                    preferences[newMemberOfferAvailableKey] ?: false
                )
            }

    suspend fun saveFirstInstallTimestampForNewMemberOfferToPrefsDataStore(
        context: Context,
        timestamp: Long
    ): Result<Unit> =
        try {
            // edit suspends until the change is written, and a write failure throws into the catch
            // below.
            context.rewardMessagesPrefsDataStore.edit { preferences ->
                preferences[newMemberOfferFirstInstallKey] = timestamp
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            // The exception is dropped, so callers only get this fixed message.
            Result.Error("An error happened!")
        }

    suspend fun saveNewMemberOfferAvailability(context: Context, isAvailable: Boolean): Result<Unit> =
        try {
            context.rewardMessagesPrefsDataStore.edit { preferences ->
                preferences[newMemberOfferAvailableKey] = isAvailable
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("An error happened!")
        }

    suspend fun saveTimestampToPrefsDataStore(context: Context, timestamp: Long): Result<Unit> =
        try {
            context.rewardMessagesPrefsDataStore.edit { preferences ->
                preferences[lastClaimedTimestampKey] = timestamp
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("An error happened!")
        }
}
