/*
 * String callback that ignores the text it receives and does nothing.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String): Unit {
    }
}
