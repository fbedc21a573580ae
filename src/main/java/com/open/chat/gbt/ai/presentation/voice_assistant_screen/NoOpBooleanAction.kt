/*
 * Shared do-nothing callback for slots that take a Boolean.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op callback.
    }
}
