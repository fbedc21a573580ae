package app.theme2

import app.ai.Color
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel

/**
 * Wraps applyThemeSelection so it can run as a suspend job with the chosen theme.
 */
suspend fun SetNewThemeJob(
    viewModel: ThemesPreviewScreenViewModel,
    it: Color
) {
    viewModel.applyThemeSelection(it)
}
