package an

import config.ConfigSource

/**
 * Remote-config access for the offering to show ("pack_iap").
 */
class SecondaryRepository(val preferences: ConfigSource)
