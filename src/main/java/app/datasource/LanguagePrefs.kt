/*
 * Declares one preferences DataStore named "lang_prefs", scoped to the Context, shared by all
 * readers and writers.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.langPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "lang_prefs")
