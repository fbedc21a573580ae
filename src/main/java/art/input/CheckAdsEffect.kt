/*
 * Suspend effect that passes the premium flag, loading flag and error text of the art screen to
 * countAnsweredQuestion. When that call returns true, it consumes a question from the paywall view
 * model. The callback handed to it runs onCheckComplete and then resets isAdsShown.
 */
package art.input

import app.paywall.di.PaywallViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.art.ArtGeneratorScreenState
import app.chat.countAnsweredQuestion
import app.presentation.settings.SharedState

class CheckAdsEffect(

        private val screenState: SharedState,

        private val adsManager: PaywallViewModel,

        private val uiStateHolder: State<ArtGeneratorScreenState>,

        private val onCheckComplete: () -> Unit,

        private val isAdsShown: MutableState<Boolean>,

) {

    suspend operator fun invoke() {

        val isPremium = screenState.isPremium

        // A null error is passed as an empty string.
        if (countAnsweredQuestion(

                isPremium, uiStateHolder.value.isLoading, false, uiStateHolder.value.error ?: "", false,

                CheckAdsCallback(onCheckComplete, isAdsShown), {},

            )

        ) {

            adsManager.consumeQuestion()

        }

    }

    private class CheckAdsCallback(

            private val onCheckComplete: () -> Unit,

            private val isAdsShown: MutableState<Boolean>,

    ) : () -> Unit {

        override operator fun invoke() {

            onCheckComplete()

            // isAdsShown is reset to false only after onCheckComplete has run.
            isAdsShown.value = false

        }

    }

}
