/*
 * A no-argument callback that sends ConfirmThemeAction, so the view model applies the theme
 * selected before it.
 */
package com.open.chat.gbt.ai.presentation.themes_preview_screen

internal class ConfirmThemeRetryHandler(
    private val viewModel: ThemesPreviewScreenViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.onAction(ThemesPreviewAction.ConfirmThemeAction)
    }
}
