/*
 * Sealed set of screen events, each carrying just the values needed to change one part of the
 * voice assistant state. These cover sheet and popup visibility, recognizer and speech flags,
 * recognized text, the chosen language, per-message like and dislike, and the end of the
 * typewriter effect.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.chat2.ShownChatBubble
import app.ai.Language2

sealed interface VoiceAssistantEvent {
    // Every SetError equals every other one, so all share one hash code.
    class SetError : VoiceAssistantEvent {
        override fun equals(other: Any?): Boolean = this === other || other is SetError

        override fun hashCode(): Int = SetError::class.hashCode()

        override fun toString(): String = "SetError(error=null)"
    }
    /**
     * Dismiss and Stop are singletons, so every use refers to the same instance.
     */
    object Dismiss : VoiceAssistantEvent
    object Stop : VoiceAssistantEvent
    data class ChangeLangSelectionSheetVisibility(val isVisible: Boolean) : VoiceAssistantEvent
    data class SetTtsTextAndChangeTtsSpeakingState(val text: String, val isSpeaking: Boolean) : VoiceAssistantEvent
    data class ChangeMessagePopupDialogVisibility(val isShown: Boolean, val message: ShownChatBubble?) : VoiceAssistantEvent
    data class ChangeTtsSpeakingState(val isSpeaking: Boolean) : VoiceAssistantEvent
    data class SetPermissionRequestAskingState(val hasAsked: Boolean) : VoiceAssistantEvent
    data class ChangeRecognizerListeningState(val isListening: Boolean) : VoiceAssistantEvent
    data class SetRecognizedTextInput(val newText: String) : VoiceAssistantEvent
    data class SetSelectedLanguage(val newLang: Language2) : VoiceAssistantEvent
    /**
     * These carry the same flag-and-id pair that SetLikeSelection and SetDislikeSelection take,
     * and there the id is matched against a bubble's timeStamp.
     */
    data class ClickLike(val isSelected: Boolean, val messageId: Long) : VoiceAssistantEvent
    data class ClickDislike(val isSelected: Boolean, val messageId: Long) : VoiceAssistantEvent
    data class FinishTypewritingEffect(val message: ShownChatBubble?) : VoiceAssistantEvent
}
