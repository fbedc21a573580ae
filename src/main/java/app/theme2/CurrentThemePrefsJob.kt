/*
 * Suspends while it collects the repository's current-theme flow, feeding each value into the view
 * model's UI state.
 */
package app.theme2

import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel

suspend fun CurrentThemePrefsJob(viewModel: ThemesPreviewScreenViewModel) {
    val prefsF = viewModel.themeRepository.getCurrentTheme()
    prefsF.collect(CurrentThemePrefsCollector(viewModel))
}
