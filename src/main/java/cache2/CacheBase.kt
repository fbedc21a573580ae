package cache2

/**
 * Base of cache2.CacheKey; the key adds its own fields and equality.
 */
open class CacheBase
