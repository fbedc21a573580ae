package app.chat.screen

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromptSubmitAction(
    private val scope: CoroutineScope,
    private val onPrompt: (String) -> Unit,
    private val onSent: () -> Unit,
    private val viewModel: ChatBySessionScreenState,
    private val sessionState: LazyListState
) : (String) -> Unit {
    /**
     * The prompt and every callback go unchanged into SessionSelectCoroutine.sendAndScroll, which is started in
     * scope.
     */
    override fun invoke(prompt: String) {
        // Launch the submission in the given scope
        scope.launch { SessionSelectCoroutine.sendAndScroll(onPrompt, prompt, onSent, viewModel, sessionState) }
    }
}
