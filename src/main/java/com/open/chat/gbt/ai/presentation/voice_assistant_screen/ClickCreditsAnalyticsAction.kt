/*
 * Logs the credits-click analytics event with no parameters, then runs onContinue, so logging
 * happens before the continuation.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.analytics.util.AnalyticsLogger
import android.content.Context

class ClickCreditsAnalyticsAction(
    val context: Context,
    val onContinue: () -> Unit
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_credits", null)
        onContinue()
    }

}
