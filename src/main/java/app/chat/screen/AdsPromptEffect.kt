/*
 * Shows the rating dialog from the chat screen when the answered-question count hits a trigger
 * value, no answer is being typed out and canShowAds is false. It clears focus, waits 600 ms,
 * shows the dialog, then reports ads preferences marked as feedback shown.
 */
package app.chat.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.FragmentActivity
import app.feedback.ui.RatingDialogFragment
import app.presentation.settings.SharedState
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import kotlinx.coroutines.delay

suspend fun AdsPromptEffect(
    chatState: SharedState,
    dialogState: FocusManager,
    context: Context,
    onPreferences: (AdsPreferences) -> Unit,
    uiState: State<ChatBySessionScreenState>,
    canShowAds: MutableState<Boolean>,
) {
    // Counts 2, 5 and 8 pass the check below, while 3 and 4 do not.
    val conversationCount = chatState.vipTrackingPrefs.answeredQuestionsCount
    // Only prompt on the second chat or when the next chat completes a multiple of three
    if ((conversationCount == 2 || (conversationCount + 1) % 3 == 0) &&
        !uiState.value.isTypewritingEffectActivated &&
        !canShowAds.value
    ) {
        dialogState.clearFocus(false)
        delay(600L)
        val ratingDialogFragment = RatingDialogFragment()
        ratingDialogFragment.show(
            (context as FragmentActivity).supportFragmentManager,
            null
        )
        onPreferences(chatState.adsPrefs.copy(isFeedbackDialogShown = true))
    }
}
