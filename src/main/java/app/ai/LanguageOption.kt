package app.ai

/**
 * One row of the language list: the language and whether it is the stored choice.
 */
data class LanguageOption(val language: Language, val isSelected: Boolean)
