/*
 * Dismiss callback that always closes the language sheet by passing false.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal class HideLanguageSheet(
    private val onDismiss: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
