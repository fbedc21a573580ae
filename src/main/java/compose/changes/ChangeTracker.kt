package compose.changes

import runtime.ChangeApplier
import runtime.CompositionHost
import runtime.SlotTableWriter

/**
 * Holds the queued changes of a composition and reports whether any are pending.
 */
internal class ChangeTracker {
    val queue = ChangeQueue()

    /**
     * Nothing is applied here; the applier, writer and view state are only queued.
     */
    fun apply(applier: ChangeApplier, writer: SlotTableWriter, sharedViewState: CompositionHost.SharedViewState) {
        queue.enqueue(applier, writer, sharedViewState)
    }

    /**
     * True only while the queue holds no entries.
     */
    val isEmpty: Boolean
        get() = queue.size == 0
}
