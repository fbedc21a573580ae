/*
 * Like-style (flag, message id) callback that discards both of its arguments.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

object NoOpBoolLongHandler : (Boolean, Long) -> Unit {
    override fun invoke(isLike: Boolean, messageId: Long) {
    }
}
