/*
 * Collects the remote config flow from the view model's userModifiablePrefsRepository. Each
 * emitted pair is copied into the shared UI state: the Long becomes the new member offer's first
 * installation timestamp, and the Boolean becomes its availability.
 */
package app.presentation.settings

import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FirstInstallTimestampCollector(private val viewModel: SharedViewModel) {
    /**
     * This suspends until the flow completes, and each emission overwrites both fields together.
     */
    suspend fun collectFirstInstallTimestampForNewMemberOffer() {
        viewModel.apply {
            userModifiablePrefsRepository.getRemoteConfig()
                .collect(Collector(this))
        }
    }

    class Collector(private val viewModel: SharedViewModel) :
        FlowCollector<Pair<Long, Boolean>> {

        override suspend fun emit(value: Pair<Long, Boolean>) {
            viewModel.mutableUiState.update {
                it.copy(
                    isNewMemberOfferAvailable = value.second,
                    firstInstallationTimestampForNewMemberOffer = value.first,
                )
            }
        }
    }
}
