package app.language.selection

import app.ai.LanguageOption

/**
 * What the language screen shows: the options with the stored choice marked, whether a save is
 * under way, and the error shown briefly after a failed save.
 */
data class LanguageSelectionState(
    val languages: List<LanguageOption> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
