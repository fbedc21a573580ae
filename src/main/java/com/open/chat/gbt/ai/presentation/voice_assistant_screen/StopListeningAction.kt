/*
 * Stops the recognizer, clears the busy flag, logs the stop tap and then runs the caller's stop
 * callback, in that order.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.content.Context
import android.speech.SpeechRecognizer
import app.analytics.util.AnalyticsLogger

internal class StopListeningAction(
    private val recognizer: SpeechRecognizer,
    private val onBusyChanged: (Boolean) -> Unit,
    private val context: Context,
    private val onStop: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // stopListening ends audio capture but still lets recognition finish on what was heard,
        // unlike cancel.
        recognizer.stopListening()
        onBusyChanged(false)
        AnalyticsLogger.logEvent(context, "tab_voice_click_stop_record", null)
        onStop()
    }
}
