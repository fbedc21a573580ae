package cache

/**
 * What cache.ItemHolder provides; it names no member of its own.
 */
interface ItemProvider
