/*
 * Defines one shared FlowCollector for Compose Interaction events, used by every collection that
 * ProcessLangCollectCoroutine starts; it keeps no state between emit calls.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

val LangStateCollector =
    object : FlowCollector<Interaction> {
        override suspend fun emit(value: Interaction) {
            // Press interactions are checked but not handled
            if (value is PressInteraction.Press) {
            }
        }
    }
