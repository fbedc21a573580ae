/*
 * Shows a rating dialog once the answered-question count fits a repeating pattern, but only when
 * no typewriting effect is running and the adsShown flag is false, then reports updated ad
 * preferences.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.FragmentActivity
import app.feedback.ui.RatingDialogFragment
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.delay

internal suspend fun AdsPreferenceCoroutine(
    chatArgs: SharedState,
    sheetState: FocusManager,
    context: Context,
    onPreferences: (AdsPreferences) -> Unit,
    adsState: State<ChatScreenState>,
    adsShown: MutableState<Boolean>,
) {
    val prefs = chatArgs.vipTrackingPrefs
    // For example, counts 2, 5 and 8 pass because count plus one is divisible by three, while 3 or
    // 4 fail.
    if ((prefs.answeredQuestionsCount == 2 || (prefs.answeredQuestionsCount + 1) % 3 == 0) &&
        !adsState.value.isTypewritingEffectActivated &&
        !adsShown.value
    ) {
        sheetState.clearFocus(false)
        delay(600)
        val dialog = RatingDialogFragment()
        // The context must be a FragmentActivity, or this cast throws.
        dialog.show((context as FragmentActivity).supportFragmentManager, null)
        // Only the second flag is set; the others keep their current values
        val adsPrefs = chatArgs.adsPrefs
        onPreferences(adsPrefs.copy(adsPrefs.component1(), true, adsPrefs.component3()))
    }
}
