/*
 * Shared do-nothing callback for slots typed as () -> Unit.
 */
package com.open.chat.gbt.ai.presentation.voice_assistant_screen

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() {
        // No-op callback.
    }
}
