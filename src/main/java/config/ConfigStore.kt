/*
 * Reads typed config values from a lazily built client, checking a primary cache first and a
 * fallback cache second. When neither cache has a usable value, each getter returns a default
 * instead of null: 0 for longs, false for booleans and an empty string for strings. Only a hit in
 * the primary cache is passed to the handler's a method together with the key. A miss in both
 * caches is reported through oj.f_2.d with the key and the type name.
 */
package config

import java.util.regex.Pattern
import org.json.JSONException

class ConfigStore : ConfigSource {
    /**
     * A pending action; PendingRunAction runs it and then clears it, so each assignment fires at
     * most once.
     */
    var onClear: Runnable? = null
    /**
     * Kotlin's lazy builds the client once, on the first read, in its default synchronized mode.
     */
    val lazyClient = lazy(ClientFactory)

    // The primary cache wins; the fallback cache is used when the key is missing there.
    override fun getLong(key: String): Long? {
        val handler = lazyClient.value.g
        val primaryCache = handler.c
        val primaryConfigs = oj.f_2.b(primaryCache)
        var fallbackValue: Long? = null
        // getLong throws JSONException for an absent or non-numeric key; that exception is caught
        // and handled like a missing cache.
        val primaryValue: Long? = if (primaryConfigs != null) {
            try {
                primaryConfigs.b.getLong(key)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }
        val longValue: Long
        if (primaryValue != null) {
            handler.a(oj.f_2.b(primaryCache), key)
            longValue = primaryValue
        } else {
            val fallbackConfigs = oj.f_2.b(handler.d)
            if (fallbackConfigs != null) {
                try {
                    fallbackValue = fallbackConfigs.b.getLong(key)
                } catch (e: JSONException) {
                }
            }
            if (fallbackValue != null) {
                longValue = fallbackValue
            } else {
                // Example: if the key is absent from both caches, (key, "Long") is reported and 0L
                // is returned.
                oj.f_2.d(key, "Long")
                longValue = 0L
            }
        }
        return longValue
    }

    override fun getBoolean(key: String): Boolean? {
        val handler = lazyClient.value.g
        val primaryCache = handler.c
        val primaryValue = oj.f_2.c(primaryCache, key)
        val falsePattern: Pattern = oj.f_2.f
        val truePattern: Pattern = oj.f_2.e
        // A primary value that matches neither pattern is not returned; the lookup falls through
        // to the fallback cache.
        if (primaryValue != null) {
            if (truePattern.matcher(primaryValue).matches()) {
                handler.a(oj.f_2.b(primaryCache), key)
                return true
            }
            if (falsePattern.matcher(primaryValue).matches()) {
                handler.a(oj.f_2.b(primaryCache), key)
                return false
            }
        }
        val fallbackValue = oj.f_2.c(handler.d, key)
        val result: Boolean
        if (fallbackValue != null) {
            if (truePattern.matcher(fallbackValue).matches()) {
                result = true
            } else {
                // A fallback value that cannot be parsed is reported like a missing one, and false
                // is still returned.
                if (!falsePattern.matcher(fallbackValue).matches()) {
                    oj.f_2.d(key, "Boolean")
                }
                result = false
            }
        } else {
            oj.f_2.d(key, "Boolean")
            result = false
        }
        return result
    }

    override fun getString(key: String): String? {
        val handler = lazyClient.value.g
        val primaryCache = handler.c
        var value = oj.f_2.c(primaryCache, key)
        if (value != null) {
            handler.a(oj.f_2.b(primaryCache), key)
        } else {
            value = oj.f_2.c(handler.d, key)
            if (value == null) {
                oj.f_2.d(key, "String")
                value = ""
            }
        }
        return value
    }

    private object ClientFactory : () -> nj.d_2 {
        override fun invoke(): nj.d_2 {
            return lh.f_2.d().b(nj.k_2::class.java).c()
        }
    }
}
