/*
 * Qonversion entitlement callback that turns the SDK's answer into the isPremium flag of the view
 * model's UI state.
 */
package app.presentation.settings

import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import kotlinx.coroutines.flow.update

/**
 * Holds the view model only to update its mutableUiState from the SDK callbacks.
 */
class EntitlementCallback(
    private val viewModel: SharedViewModel
) : QonversionEntitlementsCallback {

    /**
     * Any SDK error counts as not premium, so a failed check clears a previously true flag.
     */
    override fun onError(error: QonversionError) {
        viewModel.mutableUiState.update { thisState ->
            thisState.copy(
                isPremium = false
            )
        }
    }

    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        // Only this one key is checked, and any other entitlements in the map are ignored.
        val entitlement = entitlements["android_ai_entitle"]
        // Both conditions are required: a missing entry or an entry that is present but inactive
        // both give isPremium = false.
        if (entitlement != null && entitlement.isActive) {
            viewModel.mutableUiState.update { thisState ->
                thisState.copy(
                    isPremium = true
                )
            }
        } else {
            viewModel.mutableUiState.update { thisState ->
                thisState.copy(
                    isPremium = false
                )
            }
        }
    }
}
