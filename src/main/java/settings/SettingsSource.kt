package settings

import kotlin.time.Duration

/**
 * Source of session settings values.
 */
interface SettingsSource {
    /**
     * Each getter returns null when this source has no value, leaving the caller to fall back.
     */
    fun getSessionEnabled(): Boolean?

    fun getSettingsFlow(): Duration?

    fun getSamplingRate(): Double?

    suspend fun fetchSettings()
}
