/*
 * Zero-argument placeholder action; invoking it changes no state at all.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpUnitAction : () -> Unit {
    override fun invoke(): Unit {
    }
}
