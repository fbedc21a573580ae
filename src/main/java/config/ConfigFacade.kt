package config

import com.flurry.android.FlurryConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.open.smart.ai.chatbot.R
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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

    /**
     * Fetches the remote values and activates them; the callback gets whether the fetch succeeded.
     */
    fun fetchAndActivate(callback: (Boolean) -> Unit) {
        lazyStore.value.fetchAndActivate().addOnCompleteListener { callback(it.isSuccessful) }
    }

    internal object StoreFactory : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig {
            // The defaults shipped with the app answer every key until a fetch is activated. They reach
            // the config's cache on a background thread; reads wait for them, or a first run's first
            // reads (the free-message limit) found no value.
            return FirebaseRemoteConfig.getInstance().apply {
                val written = CountDownLatch(1)
                setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener(Runnable::run) { written.countDown() }
                written.await(5, TimeUnit.SECONDS)
            }
        }
    }

    internal object RemoteConfigFactory : () -> FlurryConfig {
        override fun invoke(): FlurryConfig {
            return FlurryConfig.getInstance()
        }
    }
}
