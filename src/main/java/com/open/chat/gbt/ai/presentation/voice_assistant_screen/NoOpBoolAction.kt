/*
 * Boolean callback ignoring its value; fills the reply row's engine-info slot.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpBoolAction : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean): Unit {
    }
}
