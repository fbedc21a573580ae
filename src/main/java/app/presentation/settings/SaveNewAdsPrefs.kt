package app.presentation.settings

import app.ai.Result
import com.open.chat.gbt.ai.domain.model.AdsPreferences
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Passes the ads preferences to adsRepository.loadAds. The UI state's adsPrefs changes only after
 * a successful result, and a failure keeps the previous value and shows a generic error for 500
 * ms.
 */
internal suspend fun SharedViewModel.saveNewAdsPrefs(
    adsPrefs: AdsPreferences
) {
    val saveResult = adsRepository
        .loadAds(
            adsPreferences = adsPrefs
        )
    when (saveResult) {
        is Result.Success -> {
            // The UI reflects the new preferences only after the repository reports success.
            mutableUiState.update { thisState ->
                thisState.copy(
                    adsPrefs = adsPrefs
                )
            }
        }
        is Result.Error -> {
            mutableUiState.update { thisState ->
                thisState.copy(
                    error = "An error happened!"
                )
            }
            // The caller stays suspended for the delay, and the reset clears any error message,
            // including one set elsewhere.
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
