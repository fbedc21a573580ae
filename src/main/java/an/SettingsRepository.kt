package an

import config.ConfigSource

/**
 * Remote-config access for the plan the paywall highlights.
 */
class SettingsRepository(val preferences: ConfigSource) {
    /** The highlighted plan's product id ("highlighted_iap"); empty when unset. */
    fun locale(): String = preferences.getString("highlighted_iap") ?: ""
}
