/*
 * Contract for suspending until a target Size is known.
 */
package sizing

interface SizeResolver {
    suspend fun size(): Size
}
