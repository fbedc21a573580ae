/*
 * Declares a Context extension that delegates to one preferences DataStore named
 * vip_tracking_info_prefs, created lazily on first access.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.vipTrackingPrefsDataStore: DataStore<Preferences>
        by preferencesDataStore("vip_tracking_info_prefs")
