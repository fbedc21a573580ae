/*
 * Gives every Context access to one preferences DataStore, backed by the "onboarding_prefs" file.
 */
package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.onboardingPrefsDataStore: DataStore<Preferences>
    by preferencesDataStore("onboarding_prefs")
