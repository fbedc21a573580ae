/*
 * True only when both dimensions are Undefined, tested by equality with ORIGINAL.
 */
package sizing

inline val Size.isOriginal: Boolean
    get() = this == Size.ORIGINAL
