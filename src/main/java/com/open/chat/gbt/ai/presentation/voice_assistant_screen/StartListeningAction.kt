/*
 * Handles the start-record tap. It logs the tap, then ignores it while an answer is loading, being
 * typed out or being spoken. Otherwise it starts a voice request if microphone permission is
 * already held, or asks for the permission. The permission check reads the shared hasPermission
 * holder at tap time, so a grant recorded there lets the next tap go straight to recognition.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.Manifest
import android.content.Context
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.analytics.util.AnalyticsLogger
import app.presentation.settings.SharedState

internal class StartListeningAction(
    private val context: Context,
    private val state: VoiceAssistantScreenState,
    private val onBusyChanged: (Boolean) -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val hasPermission: MutableState<Boolean>,
    private val sharedState: SharedState,
    private val freeQuota: Int,
    private val onRecognizedText: (String) -> Unit,
    private val recognizer: SpeechRecognizer,
    private val onListeningChanged: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "tab_voice_click_start_record", null)
        // The tap is logged before this guard, so blocked taps are still counted; any one of the
        // three flags being true drops the tap.
        if (state.isLoading || state.isTypewritingEffectActivated || state.isTtsSpeaking) return
        if (hasPermission.value) {
            handleVoiceRequest(
                sharedState = sharedState,
                freeQuota = freeQuota,
                context = context,
                onRecognizedText = onRecognizedText,
                state = state,
                recognizer = recognizer,
                onListeningChanged = onListeningChanged,
            )
        } else {
            // Marks the screen busy before the permission dialog opens; this tap does not start
            // recording.
            onBusyChanged(true)
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
