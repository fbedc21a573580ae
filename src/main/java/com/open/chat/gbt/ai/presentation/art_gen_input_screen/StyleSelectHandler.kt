/*
 * Turns a chosen QuateVik into a ClickStyle action, which sets the style used for the next
 * request.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import app.ai.QuateVik

class StyleSelectHandler(private val viewModel: ArtGeneratorScreenViewModel) :
    (QuateVik) -> Unit {
    override fun invoke(newStyle: QuateVik) {
        viewModel.onAction(
            action = ScreenAction.ClickStyle(newStyle)
        )
    }
}
