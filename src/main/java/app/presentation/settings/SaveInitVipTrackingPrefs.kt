/*
 * Sends VIP tracking preferences to trackingRepository.updateProfile. Only when that succeeds are
 * the same preferences copied into the UI state. A failure leaves the old vipTrackingPrefs and
 * shows a generic error for half a second.
 */
package app.presentation.settings

import app.ai.Result
import app.ai.VipTrackingInfoPreferences
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SharedViewModel.saveInitVipTrackingPrefs(
    vipTrackingPrefs: VipTrackingInfoPreferences
) {
    val saveResult = trackingRepository.updateProfile(vipTrackingPrefs)
    when (saveResult) {
        is Result.Success -> {
            // The state is updated only after the repository accepts the preferences, so the UI
            // never shows unsaved values.
            mutableUiState.update { thisState ->
                thisState.copy(
                    vipTrackingPrefs = vipTrackingPrefs
                )
            }
        }
        is Result.Error -> {
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = "An error happened!"
                )
            }
            // The error stays visible for 500 ms, half as long as the timestamp savers.
            delay(500)
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = null
                )
            }
            return
        }
    }
}
