package app.credits

import androidx.lifecycle.ViewModel
import an.AppStorage
import kotlinx.coroutines.flow.Flow

/**
 * The credits shown on the home top bar: the free questions left, as AppStorage publishes them.
 */
class CreditsViewModel(private val storage: AppStorage) : ViewModel() {
    fun credits(): Flow<Int> = storage.remainingQuestions
}
