package an

import config.ConfigSource

/**
 * Remote-config access for the free-question quota read by AppStorage.
 */
class PrimaryRepository(val preferences: ConfigSource) {
    /** The number of free questions; a missing key gives 0, so a free user has none. */
    fun questionLimit(): Int = preferences.getLong("question_limit")?.toInt() ?: 0
}
