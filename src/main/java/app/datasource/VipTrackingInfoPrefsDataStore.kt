/*
 * Keeps ten tracking values in a Preferences DataStore reached through the context, and exposes
 * them as one flow of Result values. The flow gives Success only when all ten keys are stored and
 * Error otherwise, so saveAllInfoToVipTrackingPrefsStore must run once before reads succeed. The
 * five increment methods also return Error until their key exists, because they never create it.
 * The screen and topic savers overwrite one key each. Every write method catches any Exception and
 * returns Error with a fixed message instead of throwing.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The constructor context is used only to build vipPrefsFlow; each write method works through the
 * context passed to it.
 */
class VipTrackingInfoPrefsDataStore(context: Context) {
    /**
     * These strings are the stored key names. If one is renamed, values saved under the old name
     * are no longer read, so vipPrefsFlow returns Error until saveAllInfoToVipTrackingPrefsStore
     * writes all keys again.
     */
    private val firstInstallKey = booleanPreferencesKey("is_first_install")
    private val currentScreenKey = stringPreferencesKey("current_screen")
    private val answeredQuestionsCountKey = intPreferencesKey("answered_questions_count")
    private val currentTopicKey = stringPreferencesKey("current_topic")
    private val installTimeEpochMillisKey = longPreferencesKey("install_time_epoch_millis")
    private val iapAfterSplashCountKey = intPreferencesKey("iap_after_splash_count")
    private val discountDlgAfterSplashCountKey =
        intPreferencesKey("discount_dlg_after_splash_count")
    private val assistantGenResCountKey = intPreferencesKey("ass_gen_res_count")
    private val artGenResCountKey = intPreferencesKey("art_gen_res_count")
    private val playIarDlgShownKey = booleanPreferencesKey("is_play_iar_dlg_shown")
    /**
     * Each collector reads the store and gets a new Result whenever the stored preferences change,
     * including after each edit made by the methods below.
     */
    val vipPrefsFlow = context.vipTrackingPrefsDataStore.data.catch { exception ->
        // On any read failure fall back to empty preferences
        exception.printStackTrace()
        // The empty preferences then reach the map below with every key null, so a read failure
        // reaches collectors as Error("Cannot get vip prefs") rather than as an exception.
        emit(emptyPreferences())
    }.map { preferences ->
        if (preferences[firstInstallKey] == null
            || preferences[currentScreenKey] == null
            || preferences[answeredQuestionsCountKey] == null
            || preferences[currentTopicKey] == null
            || preferences[installTimeEpochMillisKey] == null
            || preferences[iapAfterSplashCountKey] == null
            || preferences[discountDlgAfterSplashCountKey] == null
            || preferences[assistantGenResCountKey] == null
            || preferences[artGenResCountKey] == null
            || preferences[playIarDlgShownKey] == null
        ) {
            // This is all or nothing. On a fresh store where only saveCurrentScreenToPrefsStore
            // has run, nine keys are missing, so the result is Error and no partial values are
            // returned.
            Result.Error("Cannot get vip prefs")
        } else {
            // The arguments are positional and must follow the constructor's parameter order.
            // Several are Int values next to each other, so swapping two keys here would compile
            // and silently mix up their counts.
            Result.Success(
                VipTrackingInfoPreferences(
                    preferences[firstInstallKey] ?: true,
                    preferences[currentScreenKey] ?: "",
                    preferences[answeredQuestionsCountKey] ?: 0,
                    preferences[currentTopicKey] ?: "",
                    preferences[installTimeEpochMillisKey] ?: 0L,
                    preferences[iapAfterSplashCountKey] ?: 0,
                    preferences[discountDlgAfterSplashCountKey] ?: 0,
                    preferences[assistantGenResCountKey] ?: 0,
                    preferences[artGenResCountKey] ?: 0,
                    preferences[playIarDlgShownKey] ?: false
                )
            )
        }
    }

    /**
     * Checks that the count is stored, then writes count + 1 from the value read inside the edit,
     * for example 3 becomes 4. A missing key does not start the count at 0; it returns Error and
     * nothing is written.
     */
    suspend fun incrementCurrentAnsweredQuestionsCountToPrefsStore(context: Context): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.data.map { preferences ->
                preferences[answeredQuestionsCountKey]
            }.first().run {
                if (this == null) {
                    throw Exception()
                } else {
                    context.vipTrackingPrefsDataStore.edit { preferences ->
                        preferences[answeredQuestionsCountKey] =
                            (preferences[answeredQuestionsCountKey] ?: throw Exception()) + 1
                    }

                    Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            // The caught exception is dropped. A missing key and a failed write both give callers
            // this same message.
            Result.Error(message = "An error happened!")
        }
    }

    /**
     * This works the same way as the answered-questions increment, but on the art count. For
     * example, a stored 0 becomes 1. If the key is missing, the method returns Error and writes
     * nothing.
     */
    suspend fun incrementCurrentArtGenResCountToPrefsStore(context: Context): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.data.map { preferences ->
                preferences[artGenResCountKey]
            }.first().run {
                // This null check stops the edit below from creating the key. Only
                // saveAllInfoToVipTrackingPrefsStore puts it in the store.
                if (this == null) {
                    throw Exception()
                } else {
                    // The block reads the value again inside the edit and adds one to that value,
                    // not to the value checked above. If the block throws, DataStore does not
                    // apply the edit, and the catch turns the failure into Error.
                    context.vipTrackingPrefsDataStore.edit { preferences ->
                        preferences[artGenResCountKey] =
                            (preferences[artGenResCountKey] ?: throw Exception()) + 1
                    }

                    Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    /**
     * This increments the assistant count with the same steps as the art count: first check that
     * the key exists, then add one inside the edit. A missing key gives Error.
     */
    suspend fun incrementCurrentAssistantGenResCountToPrefsStore(context: Context): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.data.map { preferences ->
                preferences[assistantGenResCountKey]
            }.first().run {
                if (this == null) {
                    throw Exception()
                } else {
                    // Kotlin Int addition wraps, so a count at Int.MAX_VALUE would be stored as
                    // Int.MIN_VALUE.
                    context.vipTrackingPrefsDataStore.edit { preferences ->
                        preferences[assistantGenResCountKey] =
                            (preferences[assistantGenResCountKey] ?: throw Exception()) + 1
                    }

                    Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    /**
     * This increments the discount-dialog count with the same read, check and edit steps as the
     * other counters. A missing key returns Error and leaves the store unchanged.
     */
    suspend fun incrementCurrentDiscountDlgAfterSplashCountToPrefsStore(context: Context): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.data.map { preferences ->
                preferences[discountDlgAfterSplashCountKey]
            }.first().run {
                if (this == null) {
                    throw Exception()
                } else {
                    context.vipTrackingPrefsDataStore.edit { preferences ->
                        preferences[discountDlgAfterSplashCountKey] =
                            (preferences[discountDlgAfterSplashCountKey] ?: throw Exception()) + 1
                    }

                    Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    /**
     * This increments the iap count in the same way as the other counters. For example, a stored 2
     * becomes 3. If the key was never saved, the method returns Error.
     */
    suspend fun incrementCurrentIapAfterSplashCountToPrefsStore(context: Context): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.data.map { preferences ->
                preferences[iapAfterSplashCountKey]
            }.first().run {
                if (this == null) {
                    throw Exception()
                } else {
                    context.vipTrackingPrefsDataStore.edit { preferences ->
                        preferences[iapAfterSplashCountKey] =
                            (preferences[iapAfterSplashCountKey] ?: throw Exception()) + 1
                    }

                    Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    suspend fun saveAllInfoToVipTrackingPrefsStore(
        context: Context,
        info: VipTrackingInfoPreferences
    ): Result<Unit> {
        return try {
            // All ten keys are written in one edit, which DataStore applies as a single
            // transaction. After it succeeds, vipPrefsFlow emits Success, and the increment
            // methods can find their keys.
            context.vipTrackingPrefsDataStore.edit {
                it[firstInstallKey] = info.isFirstInstallation
                it[currentScreenKey] = info.currentScreen
                it[answeredQuestionsCountKey] = info.answeredQuestionsCount
                it[currentTopicKey] = info.currentTopic
                it[installTimeEpochMillisKey] = info.installationTimeInEpochMillis
                it[iapAfterSplashCountKey] = info.iapAfterSplashCount
                it[discountDlgAfterSplashCountKey] = info.discountDialogAfterSplashCount
                it[assistantGenResCountKey] = info.assGenResCount
                it[artGenResCountKey] = info.artGenResCount
                // If any of these ten writes were removed, that key would stay missing on a fresh
                // store, and vipPrefsFlow would keep returning Error.
                it[playIarDlgShownKey] = info.isGooglePlayInAppRatingDialogShown
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    /**
     * This overwrites only the screen key. On a store where the other keys were never saved,
     * vipPrefsFlow still returns Error afterwards.
     */
    suspend fun saveCurrentScreenToPrefsStore(context: Context, screen: String): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.edit { preferences ->
                preferences[currentScreenKey] = screen
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("An error happened!")
        }
    }

    /**
     * This overwrites only the topic key with the given string, leaving the other nine values as
     * they are. If the write fails, the method returns Error.
     */
    suspend fun saveCurrentTopicToPrefsStore(context: Context, topic: String): Result<Unit> {
        return try {
            context.vipTrackingPrefsDataStore.edit { preferences ->
                preferences[currentTopicKey] = topic
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("An error happened!")
        }
    }
}
