/*
 * Zero-argument callback that returns immediately without doing any work at all.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpSimpleAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
