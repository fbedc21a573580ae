/*
 * Builds a ChatEngine from the given type and passes it to syncSessions on the chat repository. On
 * success the engine is stored in the shared UI state. On error the engine is set to null and an
 * error message is shown, then reset.
 */
package app.presentation.settings

import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.ai.Result
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun saveNewChatEngine(engineParams: ChatEngineType, viewModel: SharedViewModel) {
    val engine = ChatEngine(engineParams)
    when (viewModel.chatRepository.syncSessions(engine)) {
        is Result.Success -> {
            viewModel.mutableUiState.update { it.copy(chatEngine = engine, isLoadingChatEngine = false) }
        }

        is Result.Error -> {
            // isLoadingChatEngine is set to false on both paths, so loading never stays on.
            viewModel.mutableUiState.update {
                it.copy(chatEngine = null, isLoadingChatEngine = false, error = "Cannot save/ load the chat engine!")
            }
            // The error text stays set for 500 ms before being cleared.
            delay(500)
            viewModel.mutableUiState.update { it.copy(error = null) }
        }
    }
}
