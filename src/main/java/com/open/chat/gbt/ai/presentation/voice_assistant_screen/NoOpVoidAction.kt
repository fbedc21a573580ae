/*
 * Zero-argument action that does nothing when invoked from any caller.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpVoidAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
