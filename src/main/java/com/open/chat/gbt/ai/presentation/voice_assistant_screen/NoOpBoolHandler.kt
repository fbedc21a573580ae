/*
 * Boolean callback ignoring its value; fills the reply row's time-visibility slot.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpBoolHandler : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean): Unit {
    }
}
