/*
 * Turns a tapped language into a SetSelection action on the view model, usable wherever a
 * (LanguageOption) -> Unit is expected.
 */
package com.open.chat.gbt.ai.presentation.language_selection_screen

import app.ai.LanguageOption

class ItemSelectedHandler(val viewModel: LanguageSelectionScreenViewModel): (LanguageOption) -> Unit {

    override fun invoke(p1: LanguageOption) {
        viewModel.handleAction(
            LanguageSelectionAction.SetSelection(p1)
        )
    }
}
