/*
 * Reads and writes the onboarding flag and two watermark flags in a preferences DataStore, and
 * wraps every result in Result. Both public flows read the same DataStore data, emit empty
 * preferences if a read fails, and pass each snapshot to a custom collector. That collector looks
 * up keys stored on the enclosing instance. Writes go through edit, and any exception becomes a
 * generic Error.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.ai.Result
import app.ai.WatermarkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class OnboardingPreferencesDataSource(context: Context) {

  val toShowOnboardingKey = booleanPreferencesKey("to_show_onboarding")
  val isAssistNewKey = booleanPreferencesKey("is_assist_new")
  val isVoiceAssistNewKey = booleanPreferencesKey("is_voice_assist_new")

  // On read failure the stack trace is printed and empty preferences are emitted instead
  val prefsFlow: ShowOnboardingFlow =
    ShowOnboardingFlow(context.onboardingPrefsDataStore.data.catch {
      it.printStackTrace()
      emit(emptyPreferences())
    }, this)
  /**
   * Empty preferences hold neither watermark key, so a read failure reaches collectors as an
   * Error, not as a false state.
   */
  val isNewWatermarkFlow: WatermarkPrefsFlow =
    WatermarkPrefsFlow(context.onboardingPrefsDataStore.data.catch {
      it.printStackTrace()
      emit(emptyPreferences())
    }, this)

  /**
   * The context passed to this method, not the constructor's, selects the DataStore that is
   * written. Any exception from edit gives an Error with a fixed message, and the cause is
   * dropped.
   */
  suspend fun saveToOnboardingPrefsStore(context: Context, value: Boolean): Result<Unit> {
    return try {
      context.onboardingPrefsDataStore.edit { prefs -> prefs[toShowOnboardingKey] = value }
      Result.Success(Unit)
    } catch (e: Exception) {
      Result.Error("An error happened!")
    }
  }

  suspend fun saveNewWatermarkPrefsStore(context: Context, watermarkState: WatermarkState): Result<Unit> {
    return try {
      // Both flags are set in one edit transaction, so readers see them change together.
      context.onboardingPrefsDataStore.edit { prefs ->
        prefs[isAssistNewKey] = watermarkState.isAssistantNew
        prefs[isVoiceAssistNewKey] = watermarkState.isVoiceAssistantNew
      }
      Result.Success(Unit)
    } catch (e: Exception) {
      Result.Error("An error happened!")
    }
  }

  /**
   * A cold flow: each collect call collects upstream again through a new
   * WatermarkPrefsFlowCollector.
   */
  class WatermarkPrefsFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: OnboardingPreferencesDataSource
  ) : Flow<Result<WatermarkState>> {
    override suspend fun collect(collector: FlowCollector<Result<WatermarkState>>) {
      upstream.collect(WatermarkPrefsFlowCollector(collector, dataSource))
    }
  }

  class WatermarkPrefsFlowCollector(
    private val downstream: FlowCollector<Result<WatermarkState>>,
    private val dataSource: OnboardingPreferencesDataSource
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // Success needs both keys. For example, if only saveToOnboardingPrefsStore has run, both
      // watermark keys are missing and Error is emitted. The false fallbacks are never reached
      // because nulls are excluded first.
      val result =
        if (value[dataSource.isAssistNewKey] != null && value[dataSource.isVoiceAssistNewKey] != null) {
          Result.Success(
            WatermarkState(
              value[dataSource.isAssistNewKey] ?: false,
              value[dataSource.isVoiceAssistNewKey] ?: false
            )
          )
        } else {
          Result.Error("No prefs value!")
        }
      downstream.emit(result)
    }
  }

  class ShowOnboardingFlow(
    private val upstream: Flow<Preferences>,
    private val dataSource: OnboardingPreferencesDataSource
  ) : Flow<Result<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result<Boolean>>) {
      upstream.collect(ShowOnboardingFlowCollector(collector, dataSource))
    }
  }

  class ShowOnboardingFlowCollector(
    private val downstream: FlowCollector<Result<Boolean>>,
    private val dataSource: OnboardingPreferencesDataSource
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      val result =
        if (value[dataSource.toShowOnboardingKey] == null) {
          Result.Error("No onboarding prefs value!")
        } else {
          Result.Success(value[dataSource.toShowOnboardingKey] ?: false)
        }
      downstream.emit(result)
    }
  }
}
