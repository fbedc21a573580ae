/*
 * Holds a successful image result: the drawable, its request, the source, optional memory and disk
 * cache keys, and the placeholder and sampled flags, with value equality over all seven fields.
 */
package app.request

import android.graphics.drawable.Drawable

class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val source: ImageSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isPlaceholder: Boolean,
    val isSampled: Boolean,
) : ImageResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            source == other.source &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isPlaceholder == other.isPlaceholder &&
            isSampled == other.isSampled
    }

    /**
     * Folds the seven fields with multiplier 31; a null cache key contributes 0, which keeps the
     * hash consistent with equals.
     */
    override fun hashCode() = 31 * (31 * (31 * (31 * (31 * (31 * drawable.hashCode() +
        request.hashCode()) +
        source.hashCode()) +
        (memoryCacheKey?.hashCode() ?: 0)) +
        (diskCacheKey?.hashCode() ?: 0)) +
        isPlaceholder.hashCode()) +
        isSampled.hashCode()
}
