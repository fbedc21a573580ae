package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import app.ai.Language2 as Language

/**
 * Key selector for the items of the language list: each item is keyed by its language's label.
 */
val LangLabelSelector: (Language) -> Any = { it.label }
