/*
 * Click action for regenerating an image. While nothing is loading, it logs the click and then
 * picks one path. Premium users regenerate directly. Non-premium users with no credits are sent to
 * the purchase screen. All other users regenerate.
 */
package art.input

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.State
import app.art.ArtGeneratorScreenState
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel
import com.open.smart.ai.iap.ui.PurchaseActivity
import app.presentation.settings.SharedState

internal class RegenerateClick(

        private val context: Context,

        private val screenState: SharedState,

        private val viewModel: ArtGeneratorScreenViewModel,

        private val uiStateHolder: State<ArtGeneratorScreenState>,

        private val creditsHolder: State<Int>,

) : () -> Unit {

    override operator fun invoke() {

        if (!uiStateHolder.value.isLoading) {

            AnalyticsLogger.logEvent(context, "art_result_click_regenerate", null)

            // isPremium is compared with true, so null counts as not premium. For example, a
            // non-premium user with 0 credits gets PurchaseActivity, while one with 2 credits
            // regenerates.
            if (screenState.isPremium == true) viewModel.onEvent(ArtGeneratorEvent.RegenerateChange)

            else if (creditsHolder.value <= 0)

                context.startActivity(

                    PurchaseActivity.newIntent(context, "assistant")

                )

            else viewModel.onEvent(ArtGeneratorEvent.RegenerateChange)

        }

    }

}
