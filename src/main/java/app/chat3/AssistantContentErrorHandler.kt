package app.chat3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits no fallback list when the content flow fails.
 */
class AssistantContentErrorHandler<T> : suspend (FlowCollector<T>, Throwable) -> Unit {
    // Errors of the assistant content flow are ignored.
    override suspend fun invoke(collector: FlowCollector<T>, exception: Throwable) {
    }
}
