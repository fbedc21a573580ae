package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import com.open.chat.gbt.ai.domain.model.ChatSession
import kotlinx.coroutines.flow.update
import mappers.convertSession

private fun InitNewSession(viewModel: VoiceAssistantScreenViewModel) {
    // The current time serves as both the session id and its scope id, so the two always match.
    val scopeId = System.currentTimeMillis()
    val newSession =
        ChatSession(
            scopeId,
            agent = "",
            messages = emptyList(),
            sessionScopeId = scopeId,
            chatLabel = "General",
        )
    viewModel.mutableState.update { it.copy(session = convertSession(newSession, false, "")) }
}
