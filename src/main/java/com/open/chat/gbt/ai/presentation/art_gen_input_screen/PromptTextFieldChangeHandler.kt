/*
 * Wraps each new prompt TextFieldValue in a PromptTextFieldChange action, so a composable can use
 * it as a plain (TextFieldValue) -> Unit callback.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import androidx.compose.ui.text.input.TextFieldValue

class PromptTextFieldChangeHandler(private val viewModel: ArtGeneratorScreenViewModel) :
    (TextFieldValue) -> Unit {
    override fun invoke(newTextFieldValue: TextFieldValue) {
        viewModel.onAction(
            action = ScreenAction.PromptTextFieldChange(newTextFieldValue)
        )
    }
}
