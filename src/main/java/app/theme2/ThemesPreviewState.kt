/*
 * Immutable UI state for the themes preview. By default it starts on GREEN with no selection, no
 * source and no error.
 */
package app.theme2

import app.ai.Color

data class ThemesPreviewState(
    val currentTheme: Color = Color.GREEN,
    val isShownFromHome: Boolean = false,
    val currentlySelectedTheme: Color? = null,
    val sourceDest: String = "",
    val isReadyForTrackingScreenAppearance: Boolean = false,
    val error: String? = null
)
