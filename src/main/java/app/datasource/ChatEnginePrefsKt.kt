/*
 * Defines the chat_engine_prefs preferences DataStore as a Context extension, one instance per
 * process.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.chatEnginePrefsDataStore by preferencesDataStore(
    name = "chat_engine_prefs"
)
