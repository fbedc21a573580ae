package an

import config.ConfigSource

/**
 * Remote-config access for the paywall's flags ("free_trial", "test_dialog_disscount").
 */
class AnalyticsRepository(val preferences: ConfigSource)
