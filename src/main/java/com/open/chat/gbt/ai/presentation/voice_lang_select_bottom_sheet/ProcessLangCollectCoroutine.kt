/*
 * Feeds this source's interactions to LangStateCollector, suspending until collection ends or is
 * cancelled.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import androidx.compose.foundation.interaction.InteractionSource

suspend fun InteractionSource.ProcessLangCollectCoroutine() =
    interactions.collect(LangStateCollector)
