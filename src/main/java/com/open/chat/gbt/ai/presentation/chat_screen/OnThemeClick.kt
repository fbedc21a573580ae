/*
 * Logs a theme tap, marks the screen as leaving for the themes preview, then navigates there.
 */
package com.open.chat.gbt.ai.presentation.chat_screen

import android.content.Context
import androidx.navigation.NavHostController
import app.analytics.util.AnalyticsLogger

class OnThemeClick(
    private val context: Context,
    private val viewModel: ChatScreenViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(context, "chat_click_theme", null)
        // This flag is set before navigating, so it is already true when ChatScreenEffectJob later
        // reads it as isRegenerated.
        viewModel.onAction(ChatScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState(newState = true))
        navController.navigate("themes_preview/chat_screen")
    }
}
