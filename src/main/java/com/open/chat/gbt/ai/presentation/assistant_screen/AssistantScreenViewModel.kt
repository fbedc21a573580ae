/*
 * Holds the assistant screen state in one state flow and changes it in response to actions. Each
 * branch of handleAction replaces one or two fields through copy. Only Generate also launches a
 * coroutine, and init launches one for the option named by the navigation argument. The UI reads
 * uiState, a read-only view of the same flow.
 */
package com.open.chat.gbt.ai.presentation.assistant_screen

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assistant.AssistantScreenState
import assistant.generateText
import assistant.setCurrentCategoryOption
import chat.domain.ChatSessionRepository
import chat.domain.ChatStateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AssistantScreenViewModel(
    savedStateHandle: SavedStateHandle,
    internal val chatRepository: ChatSessionRepository,
    internal val configRepository: ChatStateStore,
) : ViewModel() {

    /**
     * This is the single source of the screen state, and every action below writes to it with
     * update, which applies each change atomically against the current value.
     */
    internal val mutableState: MutableStateFlow<AssistantScreenState> = MutableStateFlow(AssistantScreenState())
    val uiState: StateFlow<AssistantScreenState> = mutableState.asStateFlow()

    init {
        // Throws IllegalStateException when the saved state has no optionId, so the screen must be
        // opened with that argument.
        val optionId = checkNotNull(savedStateHandle.get<String>("optionId"))
        viewModelScope.launch {
            setCurrentCategoryOption(categoryId = optionId)
        }
    }

    fun handleAction(action: AssistantAction) {
        when (action) {
            is AssistantAction.TextFieldChange -> {
                mutableState.update {
                    it.copy(textFieldVal = action.newTextFieldValue)
                }
            }

            is AssistantAction.ClickAssistantContentLength -> {
                mutableState.update {
                    it.copy(contentLength = action.newContentLength)
                }
            }

            is AssistantAction.ClickAssistantTone -> {
                mutableState.update {
                    it.copy(tone = action.newTone)
                }
            }

            AssistantAction.ClearText -> {
                mutableState.update {
                    it.copy(generatedText = "")
                }
            }

            AssistantAction.ResetInput -> {
                mutableState.update {
                    it.copy(textFieldVal = TextFieldValue())
                }
            }

            AssistantAction.ShowDialog -> {
                mutableState.update {
                    it.copy(toShowResultScreen = true)
                }
            }

            AssistantAction.Generate -> {
                // Starting a new generation also clears the previous error
                mutableState.update {
                    // This is set before the coroutine starts so the UI shows loading at once;
                    // this block itself never sets isLoading back to false.
                    it.copy(isLoading = true, error = null)
                }
                viewModelScope.launch {
                    generateText()
                }
            }

            AssistantAction.Regenerate -> {
                mutableState.update {
                    // This only hides the result screen, the inverse of ShowDialog; no new text is
                    // generated here.
                    it.copy(toShowResultScreen = false)
                }
            }
        }
    }
}
