/*
 * Reads config values from a lazily created shared config object. Each key is looked up first in
 * the manager's e source and then in its d source. When neither source has the key, longs come
 * back as 0, booleans as false and strings as null.
 */
package config

import androidx.appcompat.widget.m_2
import analytics.session.k1_2
import analytics.session.o1_2
import analytics.session.q1_2
import n0.z2_2

class RemoteConfig : ConfigSource {
    val lazyConfig = lazy(ConfigHolder)

    override fun getLong(key: String): Long? {
        val configManager: z2_2 = lazyConfig.value.a.k()
        var remoteConfig: k1_2? = (configManager.e as q1_2).a(key, o1_2.d)

        if (remoteConfig == null) {
            remoteConfig = (configManager.d as m_2).a(key)
        }

        var longValue: Long = 0L

        if (remoteConfig != null) {
            longValue = try {
                // Long.decode accepts decimal, 0x or # hex, and octal with a leading 0, so "0x10"
                // gives 16; any text it cannot parse gives 0.
                java.lang.Long.decode(remoteConfig.a())
            } catch (nfe: NumberFormatException) {
                0L
            }
        }

        return longValue
    }

    override fun getBoolean(key: String): Boolean? {
        val configManager: z2_2 = lazyConfig.value.a.k()
        var remoteConfig: k1_2? = (configManager.e as q1_2).a(key, o1_2.d)

        if (remoteConfig == null) {
            remoteConfig = (configManager.d as m_2).a(key)
        }

        // toBoolean returns true only for "true" in any letter case, so values such as "yes" or
        // "1" give false.
        return remoteConfig?.a()?.toBoolean() ?: false
    }

    override fun getString(key: String): String? {
        val configManager: z2_2 = lazyConfig.value.a.k()
        var remoteConfig: k1_2? = (configManager.e as q1_2).a(key, o1_2.d)

        if (remoteConfig == null) {
            remoteConfig = (configManager.d as m_2).a(key)
        }

        return remoteConfig?.a()
    }

    private object ConfigHolder : () -> fe.c_2 {
        override fun invoke(): fe.c_2 {
            // Creates the singleton once while holding the class lock. If the ge.b_2.k flag is
            // unset, it logs a message but still goes on to create the object.
            val config = synchronized(fe.c_2::class.java) {
                if (fe.c_2.b == null) {
                    if (!ge.b_2.k.get()) {
                        ge.v0_2.j(6, "Flurry SDK must be initialized before starting config")
                    }
                    fe.c_2.b = fe.c_2()
                }
                fe.c_2.b
            }
            return config
        }
    }
}
