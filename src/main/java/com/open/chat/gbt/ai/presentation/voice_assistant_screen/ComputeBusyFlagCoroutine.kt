package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// Reports whether the assistant is currently occupied with any voice or network activity.
suspend fun CoroutineScope.computeBusyFlagCoroutine(
    onBusyChanges: (Boolean) -> Unit,
    uiState: State<VoiceAssistantScreenState>
) {
    // Any one of these four flags being true is enough to report busy.
    val isBusy = uiState.value.isRecognizerListening
            || uiState.value.isTtsSpeaking
            || uiState.value.isLoading
            || uiState.value.isTypewritingEffectActivated
    // Reported on every call, even when the value is unchanged.
    onBusyChanges(isBusy)
}
