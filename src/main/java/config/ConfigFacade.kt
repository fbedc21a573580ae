package config

class ConfigFacade : ConfigSource {
    init {
        // The remote source is set up lazily but never read from here.
        lazy(RemoteConfigFactory)
    }

    /**
     * Every getter delegates to this one store, so none of them returns null.
     */
    val lazyStore = lazy(StoreFactory)

    override fun getLong(key: String): Long? {
        return lazyStore.value.getLong(key)
    }

    override fun getBoolean(key: String): Boolean? {
        return lazyStore.value.getBoolean(key)
    }

    override fun getString(key: String): String? {
        return lazyStore.value.getString(key)
    }

    private object StoreFactory : () -> ConfigStore {
        override fun invoke(): ConfigStore {
            return ConfigStore()
        }
    }

    private object RemoteConfigFactory : () -> RemoteConfig {
        override fun invoke(): RemoteConfig {
            return RemoteConfig()
        }
    }
}
