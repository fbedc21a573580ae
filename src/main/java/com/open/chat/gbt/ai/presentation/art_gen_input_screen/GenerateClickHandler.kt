/*
 * Decides what a generate click does from premium status and remaining credits. Premium users
 * start generation and show the result screen; isPremium must be exactly true, so null counts as
 * not premium. Other users with zero or fewer credits are sent to the purchase screen. The rest
 * start generation and are shown an interstitial ad whose callback receives the view model.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import android.app.Activity
import android.content.Context
import app.ads2.AdsLoader
import androidx.compose.runtime.State
import com.open.smart.ai.iap.ui.PurchaseActivity
import app.presentation.settings.SharedState

class GenerateClickHandler(
    private val user: SharedState,
    private val viewModel: ArtGeneratorScreenViewModel,
    private val context: Context,
    private val remainingCredits: State<Int>,
) : () -> Unit {
    override fun invoke() {
        if (user.isPremium == true) {
            viewModel.onAction(
                action = ScreenAction.ClickGenerate
            )
            viewModel.onAction(ScreenAction.ShowLoading)
        } else {
            if (remainingCredits.value <= 0) {
                context.startActivity(
                    PurchaseActivity.newIntent(
                        context, source = "assistant"
                    )
                )
            } else {
                viewModel.onAction(
                    action = ScreenAction.ClickGenerate
                )
                // The context must be an Activity for this cast to succeed.
                AdsLoader.showInterstitial(
                    context as Activity,
                    "full_more",
                    InterstitialCallback(
                        viewModel = viewModel,
                    ),
                )
            }
        }
    }
}
