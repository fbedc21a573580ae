/*
 * Copies each value emitted by the repository's getLocalConfig flow into lastClaimedTimestamp of
 * the shared UI state.
 */
package app.presentation.settings

import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SharedViewModel.collectLastClaimedTimestamp() {
    // collect suspends until the flow completes, so this call only returns then.
    userModifiablePrefsRepository
        .getLocalConfig()
        .collect { lastClaimedTimestampFlow ->
            mutableUiState.update { thisState ->
                thisState.copy(
                    lastClaimedTimestamp = lastClaimedTimestampFlow
                )
            }
        }
}
