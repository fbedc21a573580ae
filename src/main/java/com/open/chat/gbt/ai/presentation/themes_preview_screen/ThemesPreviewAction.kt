/*
 * Actions the themes preview view model accepts: record a theme as the pending choice, or confirm
 * that choice.
 */
package com.open.chat.gbt.ai.presentation.themes_preview_screen

import app.ai.Color

sealed interface ThemesPreviewAction {
    data class SetCurrentlySelectedTheme(
        val selectedTheme: Color
    ): ThemesPreviewAction
    object ConfirmThemeAction: ThemesPreviewAction
}
