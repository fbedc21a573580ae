/*
 * Adapts onAction(ClearErrors) to a no-argument callback; that action sets toShowResultScreen to
 * false.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

class ClearErrorHandler(private val viewModel: ArtGeneratorScreenViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onAction(
            action = ScreenAction.ClearErrors
        )
    }
}
