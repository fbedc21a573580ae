/*
 * Logs the account-click analytics event, then runs the proceed callback it was given.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import android.content.Context
import app.analytics.util.AnalyticsLogger

internal class AccountClickAction(
    private val context: Context,
    private val onProceed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "main_click_account", null)
        onProceed()
    }
}
