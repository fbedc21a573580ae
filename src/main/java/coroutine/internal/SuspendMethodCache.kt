/*
 * Keeps up to three reflected Method handles, any of which may be null, in one mutable cache slot,
 * and EMPTY_REFS is an instance with all three null.
 */
package coroutine.internal

import java.lang.reflect.Method

object SuspendMethodCache {

    class SuspendMethodRefs(
        @JvmField val moduleGetter: Method?,
        @JvmField val moduleNameGetter: Method?,
        @JvmField val lineGetter: Method?,
    )

    @JvmField
    var cachedRefs: SuspendMethodRefs? = null

    @JvmField
    val EMPTY_REFS = SuspendMethodRefs(null, null, null)
}
