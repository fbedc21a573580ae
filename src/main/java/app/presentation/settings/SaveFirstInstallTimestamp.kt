/*
 * Stores the first-install timestamp through setLimit and changes nothing on success. A failure
 * flashes a generic error in the UI state for about one second.
 */
package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SharedViewModel.saveFirstInstallTimestampForNewMemberOffer(
    firstInstallTimestamp: Long
) {
    // The timestamp is passed as the limit argument.
    val saveResult = userModifiablePrefsRepository.setLimit(limit = firstInstallTimestamp)
    when (saveResult) {
        is Result.Success -> {}
        is Result.Error -> {
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = "An error happened!"
                )
            }
            // The caller stays suspended during the delay before the error is cleared.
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
