package app.theme2

import androidx.compose.runtime.Composable
import app.ai.Color

/**
 * The themes preview screen with the black theme selected and no-op callbacks.
 */
@Composable
internal fun PreviewScreenContent() {
    // The pager opens on the page for enumToCode() of BLACK.
    val previewState: ThemesPreviewState = ThemesPreviewState(currentTheme = Color.BLACK)
    ThemesPreviewScreen(previewState, EmptyThemeChangeHandler, EmptyAction)
}
