/*
 * Delivers the picked language first and only then closes the sheet with false, so the choice is
 * handed over before the dismissal.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.ai.Language2

internal class LanguageSelected(
    private val onLanguageSelected: (Language2) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
) : (
    Language2,
) -> Unit {
    override fun invoke(language: Language2) {
        onLanguageSelected(language)
        onDismiss(false)
    }
}
