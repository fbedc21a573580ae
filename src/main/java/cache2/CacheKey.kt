/*
 * A cache key with value equality over its type, name and version, so keys built from the same
 * three values can be used interchangeably as hash-map keys.
 */
package cache2

import cachemodel.CacheType
import enumutil.EnumOrdinals

class CacheKey(
    val type: CacheType,
    val name: String?,
    // Holds an enum value stored as an int.
    val version: Int,
) : CacheBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other is CacheKey) {
                type == other.type && name == other.name && version == other.version
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        // Equal versions give the same ordinal, so keys that are equal still hash equally.
        result = result * 31 + EnumOrdinals.ordinal(version)
        return result
    }
}
