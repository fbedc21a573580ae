/*
 * Reads and writes language settings in the lang_prefs DataStore and wraps every outcome in
 * Result. The three flows each map the same DataStore data stream, so a save through either
 * suspend function is seen by whichever of them are collected. A read failure is logged and
 * replaced with empty preferences, so collectors receive Result.Error instead of an exception.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ai.Language
import app.ai.LanguageOption
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class LanguagePrefsDataSource(context: Context) {

    private val langKey = stringPreferencesKey("lang")
    private val showFirstTimeKey = booleanPreferencesKey("to_show_first_time")

    val currentLangFlow: Flow<Result<Language>> =
        context.langPrefsDataStore.data
            .catch { e ->
                e.printStackTrace()
                // Empty preferences contain no keys, so a failed read reaches the map below as the
                // missing-key Error.
                emit(emptyPreferences())
            }
            .map { prefs ->
                if(prefs[langKey] == null) return@map Result.Error("Cannot get language prefs")
                val lang = prefs[langKey] ?: ""
                return@map Result.Success(Language.fromCode(lang))
            }

    val showFirstTimeFlow: Flow<Result<Boolean>> =
        context.langPrefsDataStore.data
            .catch { e ->
                e.printStackTrace()
                emit(emptyPreferences())
            }
            .map { prefs ->
                if(prefs[showFirstTimeKey] == null) return@map Result.Error("Cannot get language prefs")
                val firstTime = prefs[showFirstTimeKey] ?: false
                return@map Result.Success(firstTime)
            }

    val langListFlow: Flow<Result<List<LanguageOption>>> =
        context.langPrefsDataStore.data
            .catch { e ->
                e.printStackTrace()
                emit(emptyPreferences())
            }
            .map { prefs->
                if (prefs[langKey] == null) return@map Result.Error("Cannot get language prefs")
                // UNDETERMINED is never offered, and each remaining language becomes one option.
                return@map Result.Success(Language.values().filter { it != Language.UNDETERMINED }.map {
                    // Elvis binds tighter than ==, so each code is compared with the stored code
                    // or "".
                    LanguageOption(it, it.code == prefs[langKey] ?: "")
                })
            }

    suspend fun saveLanguage(context: Context, language: Language): Result<Unit> {
        return try {
            // The edit suspends until written, and any exception it throws becomes the Error
            // below.
            context.langPrefsDataStore.edit { unsafePrefs ->
                unsafePrefs[langKey] = language.code
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            // The caught exception's message is discarded, so callers see only this text.
            Result.Error("An error happened!")
        }
    }

    suspend fun saveShowLangSelection(context: Context, showFirstTime: Boolean): Result<Unit> {
        return try {
            context.langPrefsDataStore.edit { unsafePrefs ->
                unsafePrefs[showFirstTimeKey] = showFirstTime
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error("An error happened!")
        }
    }

}
