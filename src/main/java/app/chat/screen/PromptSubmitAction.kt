package app.chat.screen

import b0.j0_2
import ds.e0_2

class PromptSubmitAction(
    private val scope: e0_2,
    private val onPrompt: (String) -> Unit,
    private val onSent: () -> Unit,
    private val viewModel: ChatBySessionScreenState,
    private val sessionState: j0_2
) : (String) -> Unit {
    /**
     * The prompt and every callback go unchanged into PromptSubmitCoroutine, which is started in
     * scope.
     */
    override fun invoke(prompt: String) {
        // Launch the submission in the given scope
        ds.f_2.c(scope, null, 0, PromptSubmitCoroutine(onPrompt, prompt, onSent, viewModel, sessionState, null), 3)
    }
}
