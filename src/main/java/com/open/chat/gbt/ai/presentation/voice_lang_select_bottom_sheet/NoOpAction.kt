package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

/**
 * Click handler that does nothing; set on the search icon.
 */
object NoOpAction : () -> Unit {
    /**
     * Keeps the icon clickable while changing no state on tap.
     */
    override operator fun invoke() = Unit
}
