/*
 * Stores a claimed timestamp through the repository's setQuota and leaves the UI state as it is on
 * success. On failure it shows a generic error message for about a second.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SharedViewModel.saveClaimedTimestamp(
    claimedTimestamp: Long
) {
    // The timestamp is passed as the quota argument.
    val savedResult = userModifiablePrefsRepository
        .setQuota(
            quota = claimedTimestamp
        )
    when (savedResult) {
        is Result.Success -> {}
        is Result.Error -> {
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = "An error happened!"
                )
            }
            // The caller stays suspended for this second. Afterwards error is set to null
            // regardless of which call last set it.
            delay(1000)
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = null
                )
            }
            return
        }
    }
}
