/*
 * Shared do-nothing callback taking a string key and a Boolean.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal object NoOpKeyValueAction : (String, Boolean) -> Unit {
    override fun invoke(key: String, value: Boolean) {
        // No-op callback.
    }
}
