package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import com.open.chat.gbt.ai.domain.model.ChatSession
import kotlinx.coroutines.flow.update
import app.chat.screen.toSessionInfo

private fun InitNewSession(viewModel: VoiceAssistantScreenViewModel) {
    // The current time serves as both the session id and its last update, so the two always match.
    val scopeId = System.currentTimeMillis()
    val newSession =
        ChatSession(
            scopeId,
            description = "",
            messages = emptyList(),
            lastUpdated = scopeId,
            topic = "General",
        )
    viewModel.mutableState.update { it.copy(sessionInfo = newSession.toSessionInfo()) }
}
