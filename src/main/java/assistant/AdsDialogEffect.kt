package assistant

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import app.feedback.ui.RatingDialogFragment
import kotlinx.coroutines.delay
import app.presentation.settings.SharedState

internal suspend fun AdsDialogEffect(
    viewModelState: SharedState,
    context: Context,
    onAdsPreferences: (AdsPreferences) -> Unit,
    showDialog: MutableState<Boolean>
) {
    val launchCount = viewModelState.vipTrackingPrefs.assGenResCount
    // Shown on the first launch and then on every third one
    if ((launchCount == 1 || (launchCount - 1).mod(3) == 0) && !showDialog.value) {
        // If the calling coroutine is cancelled during this delay, no dialog is shown and the
        // preferences stay unchanged.
        delay(800)
        val dialog = RatingDialogFragment()
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        val activity = context as FragmentActivity
        dialog.show(activity.supportFragmentManager, null)
        // Only isFeedbackDialogShown changes; the other ads preferences are copied as they are.
        onAdsPreferences(
            viewModelState.adsPrefs.copy(isFeedbackDialogShown = true)
        )
    }
}
