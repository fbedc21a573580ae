package com.open.chat.gbt.ai.presentation.themes_preview_screen

import app.ads2.AdsLoader
import app.ai.Color
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.open.smart.ai.iap.ui.PurchaseActivity
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.presentation.settings.SharedState
import app.theme2.ThemesPreviewState
import app.theme2.navigateToChat

internal class ThemeSelectedHandler(
    private val viewModel: ThemesPreviewScreenViewModel,
    private val settings: SharedState,
    private val coroutineScope: NavHostController,
    private val purchaseLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val uiState: State<ThemesPreviewState>,
): (Color) -> Unit {
    override fun invoke(newTheme: Color) {
        // The selection is stored first so that later confirms apply this theme. A null isPremium value
        // counts as not pro.
        viewModel.onAction(ThemesPreviewAction.SetCurrentlySelectedTheme(newTheme))
        // Pro users go on directly; blue and pink open the purchase screen, the others follow an interstitial ad
        if (settings.isPremium == true) coroutineScope.navigateToChat(
            uiState.value.isShownFromHome,
            ConfirmThemeButtonHandler(viewModel)
        )
        else if (newTheme == Color.BLUE || newTheme == Color.PINK) {
            // The theme is stored but not confirmed here.
            val intent = PurchaseActivity.newIntent(context, "theme_prev")
            purchaseLauncher.launch(intent)
        } else {
            // The context must be an Activity, or the cast throws ClassCastException.
            AdsLoader.showInterstitial(context as Activity,
                "full_more", {
                    coroutineScope.navigateToChat(
                        uiState.value.isShownFromHome,
                        ConfirmThemeRetryHandler(viewModel)
                    )
                }
            )
        }
    }
}
