/*
 * Opens the themes preview from the chat screen. It logs chat_click_theme, sets the view model's
 * has-just-navigated flag to true, then navigates to the themes preview route with CHAT_SCREEN as
 * the source.
 */
package com.open.chat.gbt.ai.presentation.chat_by_session_screen

import android.content.Context
import androidx.navigation.NavHostController
import app.analytics.util.AnalyticsLogger
import app.navigation.SettingsDestination
import app.navigation.ThemesPreviewScreenSource

internal class ThemePreviewHandler(
    private val context: Context,
    private val viewModel: ChatBySessionScreenViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent(
            context = context, name = "chat_click_theme"
        )

        // The flag is set before navigating. ChatBySessionScreenEffect passes it to
        // countAnsweredQuestion, and its other callback sets it back to false.
        viewModel.onAction(
            ChatBySessionScreenAction.ChangeHasJustNavigatedFromThemesPreviewScreenState(
                newState = true
            )
        )

        with(SettingsDestination) {
            navController.navigate(
                themesPreviewRoute(
                    source = ThemesPreviewScreenSource.CHAT_SCREEN
                )
            )
        }
    }

}
