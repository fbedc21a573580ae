/*
 * Turns the theme DataStore into a flow of Result<Color> and writes a chosen colour back to it.
 * Reads look up the current_theme string and map it to a Color. Saves store the colour's value
 * under that same key.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ai.Color
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ThemePreferencesDataSource(context: Context) {
    val themeKey = stringPreferencesKey("current_theme")
    val prefsFlow: Flow<Result<Color>> =
        context.themePrefsDataStore.data
            .catch {
                // Reading failed: continue with empty preferences
                it.printStackTrace()
                emit(emptyPreferences())
            }
            .map { prefs ->
                prefs[themeKey]?.let {
                    // Unrecognised strings such as "red" become GREEN. A missing key gives
                    // Result.Error, and so does a failed read, because it emits empty preferences.
                    val color = when (it) {
                        "pink" -> Color.PINK
                        "blue" -> Color.BLUE
                        "black" -> Color.BLACK
                        else -> Color.GREEN
                    }
                    return@map Result.Success(color)
                } ?: return@map Result.Error("No theme set!")
            }

    suspend fun saveToThemePrefsStore(context: Context, theme: Color): Result<Unit> {
        return try {
            context.themePrefsDataStore.edit { prefs ->
                prefs[themeKey] = theme.value
            }
            Result.Success(Unit)
        } catch (ex: Exception) {
            // The caught exception is dropped, and only a fixed message reaches the caller.
            Result.Error("An error happened!")
        }
    }
}
