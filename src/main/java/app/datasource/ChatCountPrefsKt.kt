/*
 * Defines the chat_count_prefs preferences DataStore as a Context extension, one instance per
 * process.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.chatCountPrefsDataStore by preferencesDataStore(name = "chat_count_prefs")
