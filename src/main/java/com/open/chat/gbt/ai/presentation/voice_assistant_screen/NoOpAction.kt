/*
 * Zero-argument callback that does nothing, for slots needing an action.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
