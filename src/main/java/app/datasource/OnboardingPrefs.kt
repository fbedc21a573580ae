package app.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.storage.preferencesStore

/**
 * All reads and saves in OnboardingPreferencesDataSource share this single store.
 */
val Context.onboardingPrefsDataStore: DataStore<Preferences>
    by preferencesStore("onboarding_prefs")
