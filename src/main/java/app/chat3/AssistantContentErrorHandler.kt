package app.chat3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits no fallback list when the content flow fails.
 */
class AssistantContentErrorHandler {
    // Errors of the assistant content flow are ignored.
    suspend operator fun <T> invoke(collector: FlowCollector<T>, exception: Throwable) {
    }
}
