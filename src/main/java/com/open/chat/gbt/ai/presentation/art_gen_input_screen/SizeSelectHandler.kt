/*
 * Turns a chosen ImageSize into a ClickSize action, which sets the size used for the next request.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import app.ai.ImageSize

class SizeSelectHandler(private val viewModel: ArtGeneratorScreenViewModel) :
    (ImageSize) -> Unit {
    override fun invoke(newSize: ImageSize) {
        viewModel.onAction(
            action = ScreenAction.ClickSize(newSize)
        )
    }
}
