/*
 * Implements ItemProvider with items fixed to EmptyList, initializing storageManager during
 * construction.
 */
package cache

import storage.StorageManager
import collections.EmptyList

public class ItemHolder(storageManager: StorageManager) : ItemProvider {
    public val items: Iterable<Any> = EmptyList
        get() = field

    init {
        // Runs once per instance, before callers can read items.
        storageManager.initialize()
    }
}
