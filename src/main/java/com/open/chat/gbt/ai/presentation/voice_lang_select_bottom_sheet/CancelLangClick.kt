/*
 * Cancel click handler for the language sheet: it logs an analytics event, then delegates.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import app.analytics.util.AnalyticsLogger
import android.content.Context

/**
 * Logs the cancel event, then runs [onCancel].
 */
class CancelLangClick(
    val context: Context,
    val onCancel: () -> Unit) : () -> Unit
{
    override operator fun invoke() {
        AnalyticsLogger.logEvent(context,
            "tab_voice_cancel_lang", null)
        // Called after logging, so the event is sent first.
        onCancel()
    }
}
