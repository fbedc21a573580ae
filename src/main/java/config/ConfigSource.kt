/*
 * A common interface for reading config values by key, with each result typed as nullable.
 */
package config

interface ConfigSource {

    fun getLong(key: String): Long?

    fun getBoolean(key: String): Boolean?

    fun getString(key: String): String?
}
