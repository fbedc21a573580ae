/*
 * Checks whether the voice screen has used up a free question. It feeds premium status, the
 * current speaking state, the free-user flag, error info and dialog visibility into
 * countAnsweredQuestion. When that returns true, it tells the paywall view model to consume a
 * question.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.countAnsweredQuestion
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

class VoiceAssistantScreenEffect(
    private val screenState: SharedState,
    private val navigator: PaywallViewModel,
    private val ttsState: State<VoiceAssistantScreenState>,
    private val showDialog: MutableState<Boolean>,
) {
    /**
     * A question is consumed only when countAnsweredQuestion returns true. The last callback sets
     * showDialog to false.
     */
    fun run() {
        // isFreeUserBehaviorActivated is compared with true, so a null value counts as false.
        if (
            countAnsweredQuestion(
                screenState.isPremium,
                ttsState.value.isTtsSpeaking,
                screenState.isFreeUserBehaviorActivated == true,
                ttsState.value.errorInfo,
                showDialog.value,
                {},
                { showDialog.value = false },
            )
        ) {
            navigator.consumeQuestion()
        }
    }
}
