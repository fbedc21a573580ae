package storage

/**
 * The storage that cache.ItemHolder initialises once when it is made.
 */
interface StorageManager {
    fun initialize()
}
