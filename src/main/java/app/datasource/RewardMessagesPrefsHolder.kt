/*
 * Declares one Preferences DataStore named reward_mess_prefs, which every Context reaches through
 * this delegated property.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.rewardMessagesPrefsDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "reward_mess_prefs"
)
