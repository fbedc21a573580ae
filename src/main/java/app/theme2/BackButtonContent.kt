package app.theme2

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * A composable function that displays a back arrow button at the left corner of the Preview screen.
 * @param onClick Callback to execute on back button press
 */
@Composable
internal fun BackButtonContent(onClick: () -> Unit) {

    // Reuses the shared icon lambda. Only the click callback differs per call.
    IconButton(
        onClick = onClick,
        content = ThemesPreviewSingletons.navigationIconContent
    )
}
