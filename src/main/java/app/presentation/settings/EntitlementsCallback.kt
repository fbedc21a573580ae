/*
 * Sets the shared UI state's isPremium flag from a Qonversion entitlements fetch. It is true only
 * when the "android_ai_entitle" entry exists and is active. An error, a missing entry or an
 * inactive entry all set it false, each written through mutableUiState.update as a fresh copy of
 * the state.
 */
package app.presentation.settings

import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import com.qonversion.android.sdk.dto.QEntitlement
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import kotlinx.coroutines.flow.update

class EntitlementsCallback(private val viewModel: SharedViewModel) :
    QonversionEntitlementsCallback {

    override fun onError(error: QonversionError) {
        // Handle a error occurred when trying to get a map of the entitlements.
        viewModel.mutableUiState.update {
            it.copy(isPremium = false)
        }
    }

    override fun onSuccess(entitlements: Map<String, QEntitlement>) {
        // Handle the success retrieving the entitlements info.
        val idEntitle = "android_ai_entitle"
        val permission = entitlements[idEntitle]

        // A missing key gives a null permission, which fails the == true test and falls through to
        // false.
        if (permission?.isActive == true) {
            viewModel.mutableUiState.update {
                it.copy(isPremium = true)
            }
            return
        }

        viewModel.mutableUiState.update {
            it.copy(isPremium = false)
        }
    }
}
