/*
 * Zero-argument callback with an empty body, usable as a default.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpUnitCallback : () -> Unit {
    override fun invoke(): Unit {
    }
}
