/*
 * Keeps the voice screen's state in one MutableStateFlow and exposes it read-only as state. Each
 * event in onEvent replaces the current value with a modified copy, so collectors get every change
 * as a new value. Most events set one or two fields. Like and dislike are handed to
 * SetLikeSelection and SetDislikeSelection together with this view model. mutableState is public,
 * so code outside the class can write the state as well.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.lifecycle.ViewModel
import app.chat2.ShownChatBubble
import chat.domain.ChatSessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * State of the voice assistant ("voice_ass"). Screen events come in through onEvent; sending a
 * recognised text goes through submitTextInput, which uses chatRepository.
 */
class VoiceAssistantScreenViewModel(
    val chatRepository: ChatSessionRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow(VoiceAssistantScreenState())

    val state = mutableState.asStateFlow()

    fun onEvent(event: VoiceAssistantEvent) {
        // update reapplies its lambda if another writer changed the value in between, so each copy
        // starts from the latest state rather than from a stale one.
        when (event) {
            is VoiceAssistantEvent.SetError -> mutableState.update { it.copy(error = null) }
            is VoiceAssistantEvent.Dismiss -> mutableState.update { it.copy(isMessagePopupDialogShown = false) }
            is VoiceAssistantEvent.Stop -> mutableState.update { it.copy(isTtsSpeaking = false) }
            is VoiceAssistantEvent.ChangeLangSelectionSheetVisibility ->
                mutableState.update { it.copy(toShowLanguageSelectionSheet = event.isVisible) }
            is VoiceAssistantEvent.SetTtsTextAndChangeTtsSpeakingState ->
                mutableState.update { it.copy(textForTts = event.text, isTtsSpeaking = event.isSpeaking) }
            is VoiceAssistantEvent.ChangeMessagePopupDialogVisibility -> mutableState.update {
                // A null message resets the popup content to an empty ShownChatBubble instead of
                // keeping the previous bubble.
                it.copy(
                    isMessagePopupDialogShown = event.isShown,
                    currentMessagePopup = event.message ?: ShownChatBubble(),
                )
            }
            is VoiceAssistantEvent.ChangeTtsSpeakingState -> mutableState.update { it.copy(isTtsSpeaking = event.isSpeaking) }
            is VoiceAssistantEvent.SetPermissionRequestAskingState ->
                mutableState.update { it.copy(hasRequestedPermission = event.hasAsked) }
            is VoiceAssistantEvent.ChangeRecognizerListeningState ->
                mutableState.update { it.copy(isRecognizerListening = event.isListening) }
            is VoiceAssistantEvent.SetRecognizedTextInput -> mutableState.update { it.copy(recognizedTextInput = event.newText) }
            is VoiceAssistantEvent.SetSelectedLanguage -> mutableState.update { it.copy(selectedLang = event.newLang) }
            is VoiceAssistantEvent.ClickLike -> SetLikeSelection(this, event.messageId, event.isSelected)
            is VoiceAssistantEvent.ClickDislike -> SetDislikeSelection(this, event.messageId, event.isSelected)
            // The finished bubble (found by timeStamp) stops typing; a null message only switches
            // typing off.
            is VoiceAssistantEvent.FinishTypewritingEffect -> mutableState.update { state ->
                state.copy(
                    messageList = state.messageList.map {
                        // Every bubble whose timeStamp equals the event's is matched, not just the
                        // first; all other bubbles are kept unchanged.
                        if (it.timeStamp == event.message?.timeStamp) it.copy(isTypewriterActivated = false) else it
                    },
                    isTypewritingEffectActivated = false,
                )
            }
        }
    }
}
