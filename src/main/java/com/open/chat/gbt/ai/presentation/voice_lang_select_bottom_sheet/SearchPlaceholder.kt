/*
 * Search field decoration that adds a hint while the query is empty.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.open.smart.ai.chatbot.R
import app.theme3.AppTypography
import app.ralberex.ui.VoiceLanguageSelectionSheetState

/**
 * Implements the decorationBox function type, so an instance can be passed straight to
 * BasicTextField.
 */
class SearchPlaceholder(
    val state: VoiceLanguageSelectionSheetState
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Reads the state directly: for example, text "" shows the hint, while "fr" shows only the
        // field.
        if (state.queryTextFieldValue.text.isEmpty()) {
            Text(stringResource(R.string.search), style = AppTypography.monospaceBody)
        }

        // Composes the actual input field
        innerTextField()
    }

}
