/*
 * Declares one preferences DataStore in the file "ads_prefs", reached from any Context through a
 * delegated extension property.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val adsPrefsStore = preferencesDataStore("ads_prefs")
val Context.adsPrefsDataStore: DataStore<Preferences> by adsPrefsStore
