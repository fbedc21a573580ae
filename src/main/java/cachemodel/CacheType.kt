package cachemodel

/**
 * The kind of entry a cache2.CacheKey names; the key reads only its equality and hash.
 */
interface CacheType
