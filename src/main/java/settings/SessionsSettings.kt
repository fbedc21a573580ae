package settings

import android.content.Context
import kotlin.coroutines.CoroutineContext
import vn.w_2

/**
 * Session settings, read from the local settings first and from the remote settings second.
 */
class SessionsSettings(
    context: Context,
    retryScope: CoroutineContext,
    updateScope: CoroutineContext,
    remoteFetcher: fj.d_2,
    sessionDetails: pj.b_2
) {
    private val localSettings: SettingsSource = rj.b_2(context)
    private val remoteSettings: SettingsSource = rj.c_2(
        updateScope,
        remoteFetcher,
        sessionDetails,
        rj.e_2(sessionDetails, retryScope),
        context.settingsDataStore
    )

    /**
     * Get session sampling rate, or 1.0 when no source has a value in 0.0..1.0.
     */
    fun getSessionSamplingRate(): Double {
        // Try to get local config sample rate:
        val localSampleRate = localSettings.getSamplingRate()

        // Local wins over remote; an out-of-range value such as 1.5 is skipped, not clamped.
        if (localSampleRate != null && localSampleRate in 0.0..1.0) {
            return localSampleRate
        }

        // Try to get remote config sample rate:
        val remoteSampleRate = remoteSettings.getSamplingRate()

        if (remoteSampleRate != null && remoteSampleRate in 0.0..1.0) {
            return remoteSampleRate
        }

        // Used when neither source gives a rate within 0.0..1.0.
        return 1.0
    }

    /**
     * Local is fetched before remote; if the local fetch throws, the remote fetch never runs.
     */
    suspend fun updateSettings() {
        localSettings.fetchSettings()

        remoteSettings.fetchSettings()
    }

    companion object {
        private val Context.settingsDataStore
                by w_2.F("firebase_session_settings")
    }
}
