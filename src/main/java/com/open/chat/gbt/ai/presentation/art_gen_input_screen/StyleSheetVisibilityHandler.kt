/*
 * Forwards a Boolean as a ChangeStyleBottomSheetVisibility action, which copies it into
 * toShowStyleBottomSheet in the screen state.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

class StyleSheetVisibilityHandler(private val viewModel: ArtGeneratorScreenViewModel) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        viewModel.onAction(
            action = ScreenAction.ChangeStyleBottomSheetVisibility(isVisible)
        )
    }
}
