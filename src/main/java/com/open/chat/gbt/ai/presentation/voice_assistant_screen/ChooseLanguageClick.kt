/*
 * Click handler that, only while speech recognition is not listening and text-to-speech is not
 * speaking, logs an analytics event and then passes true to ask for the language sheet.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.analytics.util.AnalyticsLogger
import android.content.Context

internal class ChooseLanguageClick(
    private val state: VoiceAssistantScreenState,
    private val context: Context,
    private val onLanguageChosen: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!state.isRecognizerListening && !state.isTtsSpeaking) {
            AnalyticsLogger.logEvent(context, "tab_voice_click_chose_lang", null)
            onLanguageChosen(true)
        }
    }
}
