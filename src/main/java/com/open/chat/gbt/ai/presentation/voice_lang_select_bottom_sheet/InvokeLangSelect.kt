/*
 * Zero-argument click handler that binds one language to a selection callback.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import app.ai.Language2 as Language

/**
 * Passes [lang] to [onClick].
 */
class InvokeLangSelect(val onClick: (Language) -> Unit, val lang: Language) :
    () -> Unit {
    override fun invoke() = onClick(lang)
}
