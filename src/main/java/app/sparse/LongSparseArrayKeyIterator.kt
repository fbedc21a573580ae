/*
 * Walks a LongSparseArray's keys by index, which is ascending key order.
 */
package app.sparse

import android.util.LongSparseArray

class LongSparseArrayKeyIterator(
    private val sparseArray: LongSparseArray<Any>,
) : LongIterator() {
    private var index = 0
    override fun nextLong() = sparseArray.keyAt(index++)
    override fun hasNext() = index < sparseArray.size()
}
