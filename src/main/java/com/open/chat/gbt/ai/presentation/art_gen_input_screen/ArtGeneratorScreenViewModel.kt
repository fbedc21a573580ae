/*
 * Holds the art generator screen's state in one StateFlow and changes it in response to UI actions
 * and events. onAction and onEvent either copy new values into the state or call generateImage.
 * generateImage marks the state as loading and clears the old result. It then launches a
 * viewModelScope coroutine that builds a TextToImageRequest from the current size, style and text
 * and sends it through the MessageDataSource. The coroutine writes back either the first returned
 * image string or the error message.
 */
package com.open.chat.gbt.ai.presentation.art_gen_input_screen

import app.ai.Result
import app.ai.TextToImageRequest
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.art.ArtGeneratorScreenState
import app.art.ClearPromptAndResultAction
import chat.domain.MessageDataSource
import art.input.ArtGeneratorEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prompt.toTextPrompts

class ArtGeneratorScreenViewModel(
    private val artGeneratorRepository: MessageDataSource,
) : ViewModel() {

    /**
     * This is the only state holder for the screen; each update replaces the whole
     * ArtGeneratorScreenState with a modified copy of the latest value.
     */
    internal val mutableState = MutableStateFlow(ArtGeneratorScreenState())
    val state = mutableState.asStateFlow()

    fun onAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.PromptTextFieldChange -> {
                mutableState.update { it.copy(promptTextFieldVal = action.newTextFieldVal) }
            }

            is ScreenAction.ClickSize -> {
                mutableState.update { it.copy(size = action.newSize) }
            }

            is ScreenAction.ClickStyle -> {
                mutableState.update { it.copy(style = action.newStyle) }
            }

            is ScreenAction.ClickGenerate -> {
                // A first generation builds its request from the prompt field, never from the
                // shared text.
                generateImage(regenerate = false)
            }

            is ScreenAction.ShowLoading -> mutableState.update { it.copy(toShowResultScreen = true) }

            is ScreenAction.ClearErrors -> mutableState.update { it.copy(toShowResultScreen = false) }

            is ScreenAction.ChangeStyleBottomSheetVisibility -> {
                mutableState.update {
                    it.copy(toShowStyleBottomSheet = action.isVisible)
                }
            }
        }
    }

    fun onEvent(event: ArtGeneratorEvent) {
        when (event) {
            is ArtGeneratorEvent.ShareTextFieldChange -> {
                mutableState.update {
                    it.copy(
                        shareTextFieldVal = event.newTextFieldVal
                    )
                }
            }

            is ArtGeneratorEvent.RegenerateChange -> {
                // On success a regeneration leaves the shared text untouched, so repeated
                // regenerations keep using the same text.
                generateImage(regenerate = true)
            }

            is ArtGeneratorEvent.NewImageChange -> {
                // The action receives this view model and runs inside viewModelScope, so it is
                // cancelled if the view model is cleared.
                viewModelScope.launch {
                    ClearPromptAndResultAction(this@ArtGeneratorScreenViewModel)()
                }
            }

            is ArtGeneratorEvent.ResetChange -> {
                // Only the shared text and the image result are cleared; prompt, size, style and
                // file name keep their values.
                mutableState.update { it.copy(shareTextFieldVal = TextFieldValue(), currentBase64StringResult = "") }
            }
        }
    }

    private fun generateImage(regenerate: Boolean) {
        // This reset runs before the coroutine starts, so observers see isLoading with no stale
        // image, file name or error while the request is pending.
        mutableState.update {
            it.copy(
                isLoading = true,
                currentBase64StringResult = "",
                fileNameToBeSaved = "",
                error = null,
            )
        }
        viewModelScope.launch {
            // Regenerating uses the shared prompt text unless it is blank
            val request = if (!regenerate) {
                // The prompt is trimmed before toTextPrompts, so leading and trailing spaces never
                // reach the request.
                TextToImageRequest(
                    imageSize = state.value.size,
                    stylePreset = state.value.style,
                    textPrompts = state.value.promptTextFieldVal.text.trim().toTextPrompts(),
                )
            } else {
                if (state.value.shareTextFieldVal.text.isNotBlank()) TextToImageRequest(
                    imageSize = state.value.size,
                    stylePreset = state.value.style,
                    textPrompts = state.value.shareTextFieldVal.text.trim().toTextPrompts(),
                ) else TextToImageRequest(
                    imageSize = state.value.size,
                    stylePreset = state.value.style,
                    textPrompts = state.value.promptTextFieldVal.text.trim().toTextPrompts(),
                )
            }
            when (val result = artGeneratorRepository.sendMessage(
                info = request,
            )) {
                is Result.Success -> {
                    // Only the first image string in the response is kept.
                    val response = result.data!!
                    mutableState.update {
                        if (!regenerate) {
                            // On a first generation the prompt is copied into shareTextFieldVal,
                            // so a later regenerate uses it unless the shared text is edited.
                            it.copy(
                                isLoading = false,
                                currentBase64StringResult = response.base64Strings.first(),
                                shareTextFieldVal = state.value.promptTextFieldVal,
                                fileNameToBeSaved = System.currentTimeMillis().toString() + ".png"
                            )
                        } else {
                            // The file name is the clock reading in milliseconds plus .png, so a
                            // reading of 1234 gives 1234.png.
                            it.copy(
                                isLoading = false,
                                currentBase64StringResult = response.base64Strings.first(),
                                fileNameToBeSaved = System.currentTimeMillis().toString() + ".png"
                            )
                        }

                    }
                }

                is Result.Error -> {
                    // On failure the message is stored and loading stops; the result stays empty
                    // from the reset done before the request.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message,
                        )
                    }
                }
            }
        }
    }


}
