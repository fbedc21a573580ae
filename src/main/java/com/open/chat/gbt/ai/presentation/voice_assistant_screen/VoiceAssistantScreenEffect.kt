package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import answers.handleAnswerOutcome
import n0.b3_2
import n0.d1_2
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

class VoiceAssistantScreenEffect(
    private val screenState: SharedState,
    private val navigator: PaywallViewModel,
    private val ttsState: b3_2<VoiceAssistantScreenUiState>,
    private val showDialog: d1_2<Boolean>,
) {
    /**
     * Navigation happens only when handleAnswerOutcome returns true. The last callback sets
     * showDialog to false.
     */
    fun run() {
        if (
            handleAnswerOutcome(
                screenState.isPremium,
                ttsState.value.isSpeaking,
                screenState.isFreeUserBehaviorActivated == true,
                ttsState.value.inputText,
                showDialog.value,
                {},
                { showDialog.value = false },
            )
        ) {
            navigator.navigate()
        }
    }
}
