/*
 * Lists the UI actions that the view model's onAction handles, with one branch there for each
 * subtype, so a new subtype needs a new branch. Objects carry no data, while data classes carry
 * the new value to store.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import app.ai.QuateVik
import app.ai.ImageSize
import androidx.compose.ui.text.input.TextFieldValue

sealed interface ScreenAction {

    /**
     * Change prompt text
     */
    data class PromptTextFieldChange(val newTextFieldVal: TextFieldValue) : ScreenAction
    data class ClickStyle(val newStyle: QuateVik) : ScreenAction
    data class ClickSize(val newSize: ImageSize) : ScreenAction
    object ClickGenerate : ScreenAction
    object ShowLoading : ScreenAction
    object ClearErrors : ScreenAction
    data class ChangeStyleBottomSheetVisibility(val isVisible: Boolean) :ScreenAction

}
