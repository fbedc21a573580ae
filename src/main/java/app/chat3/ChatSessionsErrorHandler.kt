package app.chat3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing, so a failure produces no fallback value for the collector.
 */
class ChatSessionsErrorHandler<T> : suspend (FlowCollector<T>, Throwable) -> Unit {

    // Errors of the chat sessions flow are ignored.
    override suspend fun invoke(
        collector: FlowCollector<T>,
        exception: Throwable
    ) {
    }
}
