/*
 * Decides what a generate request does. Premium users generate and see the result at once, and
 * users with no credits are sent to the purchase screen. Everyone else generates and sees the
 * result either immediately or, when hasEarnedReward is true, after an interstitial ad.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import app.ads2.AdsLoader
import app.presentation.settings.SharedState
import com.open.smart.ai.iap.ui.PurchaseActivity

internal class PurchaseCheckHandler(
    private val premiumState: SharedState,
    private val viewModel: AssistantScreenViewModel,
    private val context: Context,
    private val creditsState: State<Int>,
) : (Boolean) -> Unit {
    override fun invoke(hasEarnedReward: Boolean) {
        // Comparing with true means any value other than true counts as not premium.
        val isPremiumUser = premiumState.isPremium == true

        val showDialog = AssistantAction.ShowDialog
        val generateAction = AssistantAction.Generate

        // Premium is checked first, so a premium user with 0 credits still generates, while a
        // non-premium user with 0 credits gets only the purchase screen and no Generate.
        when {
            isPremiumUser -> {
                viewModel.handleAction(generateAction)
                viewModel.handleAction(showDialog)
            }

            // No credits left: open the purchase screen instead of generating
            creditsState.value <= 0 -> {
                context.startActivity(PurchaseActivity.newIntent(context, "assistant"))
            }

            else -> {
                viewModel.handleAction(generateAction)
                if (hasEarnedReward) {
                    // Here context must be an Activity or the cast throws, and the result screen
                    // opens only in the ad's callback.
                    AdsLoader.showInterstitial(
                        context as Activity,
                        "full_more",
                        { viewModel.handleAction(showDialog) }
                    )
                } else {
                    viewModel.handleAction(showDialog)
                }
            }
        }
    }
}
