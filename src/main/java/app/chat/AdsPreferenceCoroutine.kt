package app.chat

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.feedback.ui.RatingDialogFragment
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.delay

private suspend fun AdsPreferenceCoroutine(
    chatArgs: SharedState,
    sheetState: d1.h_2,
    context: Context,
    onPreferences: (AdsPreferences) -> Unit,
    adsState: n0.b3_2<ChatScreenState>,
    adsShown: n0.d1_2<Boolean>,
) {
    val prefs = chatArgs.vipTrackingPrefs
    if ((prefs.count == 2 || (prefs.count + 1) % 3 == 0) &&
        !ChatScreenComposable.readState(adsState).isTypewritingEffectActivated &&
        !adsShown.value
    ) {
        sheetState.l(false)
        delay(600)
        val dialog = RatingDialogFragment()
        dialog.h((context as FragmentActivity).supportFragmentManager, null)
        // Only the second flag is set; the others keep their current values
        val adsPrefs = chatArgs.adsPrefs
        onPreferences(adsPrefs.copy(adsPrefs.component1(), true, adsPrefs.component3()))
    }
}
