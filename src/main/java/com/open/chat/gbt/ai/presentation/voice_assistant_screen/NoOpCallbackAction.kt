/*
 * Shared zero-argument callback whose invocation has no effect at all.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpCallbackAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
