/*
 * Callback for text field edits that passes each new value, text and selection, to the view model.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldChangeHandler(
    private val viewModel: AssistantScreenViewModel,
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        viewModel.handleAction(AssistantAction.TextFieldChange(newValue))
    }
}
