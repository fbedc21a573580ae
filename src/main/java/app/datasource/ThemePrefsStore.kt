/*
 * Declares a Context extension that delegates to one preferences DataStore named theme_prefs,
 * which ThemePreferencesDataSource reads and edits.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.themePrefsDataStore: DataStore<Preferences>
        by preferencesDataStore("theme_prefs")
