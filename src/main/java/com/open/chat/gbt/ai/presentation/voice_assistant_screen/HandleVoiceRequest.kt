package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.ai.Language2
import app.presentation.settings.SharedState

/**
 * Starts one round of speech recognition in the selected language (the device's own when it is
 * UNDETERMINED). A free user with no messages left is sent to the paywall instead. Partial and
 * final texts go to onRecognizedText; the final text comes before listening is reported over.
 */
internal fun handleVoiceRequest(
    sharedState: SharedState,
    freeQuota: Int,
    context: Context,
    onRecognizedText: (String) -> Unit,
    state: VoiceAssistantScreenState,
    recognizer: SpeechRecognizer,
    onListeningChanged: (Boolean) -> Unit,
) {
    if (sharedState.isPremium != true && freeQuota <= 0) {
        OpenPurchaseAction(context).invoke()
        return
    }
    recognizer.setRecognitionListener(VoiceRecognitionListener(onRecognizedText, onListeningChanged))
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    if (state.selectedLang != Language2.UNDETERMINED) {
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, state.selectedLang.label)
    }
    recognizer.startListening(intent)
    onListeningChanged(true)
}

/** Passes the recogniser's best texts on; an error or the final result ends listening. */
private class VoiceRecognitionListener(
    private val onRecognizedText: (String) -> Unit,
    private val onListeningChanged: (Boolean) -> Unit,
) : RecognitionListener {
    override fun onPartialResults(partialResults: Bundle?) = bestText(partialResults)?.let(onRecognizedText) ?: Unit

    override fun onResults(results: Bundle?) {
        bestText(results)?.let(onRecognizedText)
        onListeningChanged(false)
    }

    override fun onError(error: Int) = onListeningChanged(false)

    private fun bestText(results: Bundle?): String? =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
