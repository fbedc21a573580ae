/*
 * Immutable snapshot of the voice assistant screen: session, messages, popup message, recognized
 * and speech text, permission, loading and activity flags, language and error details. Defaults
 * describe an idle, empty screen.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import app.ai.Language2
import app.chat2.SessionInfo
import app.chat2.ShownChatBubble

/**
 * The route reads the loading, typewriting, listening and speaking flags as the busy signal.
 */
data class VoiceAssistantScreenState(
    val sessionInfo: SessionInfo = SessionInfo(),
    val messageList: List<ShownChatBubble> = emptyList(),
    val currentMessagePopup: ShownChatBubble = ShownChatBubble(),
    val recognizedTextInput: String = "",
    val textForTts: String = "",
    val hasRequestedPermission: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingMessagesFromDb: Boolean = false,
    val isTypewritingEffectActivated: Boolean = false,
    val isRecognizerListening: Boolean = false,
    val isTtsSpeaking: Boolean = false,
    val toShowLanguageSelectionSheet: Boolean = false,
    val selectedLang: Language2 = Language2.UNDETERMINED,
    val isMessagePopupDialogShown: Boolean = false,

    val error: String? = null,
    val errorInfo: String = "Initialized",
)
