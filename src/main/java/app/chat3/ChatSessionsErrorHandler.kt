package app.chat3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so a failure produces no fallback value for the collector.
 */
class ChatSessionsErrorHandler {

    // Errors of the chat sessions flow are ignored.
    suspend operator fun <T> invoke(
        collector: FlowCollector<T>,
        exception: Throwable
    ) {
    }
}
