/*
 * Assigns the mapped state to the holder, so Compose readers of it recompose.
 */
package com.open.chat.gbt.ai

import androidx.compose.runtime.MutableState
import app.presentation.settings.SharedState

suspend fun StateSink(state: SharedState, stateRef: MutableState<SharedState>) {
    stateRef.value = state
}
