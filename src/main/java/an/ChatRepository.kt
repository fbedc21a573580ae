package an

import config.ConfigSource

/**
 * Remote-config holder registered in the paywall module; nothing reads it yet.
 */
class ChatRepository(val preferences: ConfigSource)
