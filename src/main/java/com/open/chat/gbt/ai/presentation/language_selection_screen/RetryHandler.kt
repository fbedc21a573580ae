/*
 * Sends Retry to the view model when invoked, as a no-argument function.
 */
package com.open.chat.gbt.ai.presentation.language_selection_screen

class RetryHandler(val viewModel: LanguageSelectionScreenViewModel): () -> Unit{

    override fun invoke() {
        viewModel.handleAction(
            LanguageSelectionAction.Retry
        )
    }
}
