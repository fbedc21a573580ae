package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.ui.focus.FocusState

// Focus change callback that does nothing
val IgnoreLangChangeLambda = { _: FocusState ->
}
