/*
 * Suspend effect that may show the rating dialog after an art result. When artGenResCount passes
 * the existing rule and isAdShown is false, it waits 800 ms and shows RatingDialogFragment. It
 * then reports adsPrefs with isFeedbackDialogShown set.
 */
package art.input

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import app.feedback.ui.RatingDialogFragment
import app.presentation.settings.SharedState

class ShowAdsSuspend(

        private val screenState: SharedState,

        private val context: Context,

        private val onAdsPreferences: (AdsPreferences) -> Unit,

        private val isAdShown: MutableState<Boolean>,

) {

    suspend operator fun invoke() {

        // Counts 1, 4 and 7 pass, while 0, 2 and 3 fail, since (0 - 1) % 3 is -1.
        val notiId = screenState.vipTrackingPrefs.artGenResCount

        // Only on the first value and on every third one after it
        if ((notiId == 1 || (notiId - 1) % 3 == 0) && !isAdShown.value) {

            kotlinx.coroutines.delay(800)

            // The context must be a FragmentActivity, or this cast throws.
            RatingDialogFragment().show((context as FragmentActivity).supportFragmentManager, null)

            val newPrefs = screenState.adsPrefs.copy(

                isFeedbackDialogShown = true,

            )

            onAdsPreferences(newPrefs)

        }

    }

}
