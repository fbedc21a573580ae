/*
 * Turns a Boolean callback into a no-argument action that always passes true.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal class SetTrueAction(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
