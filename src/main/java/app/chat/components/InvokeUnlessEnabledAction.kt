/*
 * A no-argument callback that calls onDismiss with its item only while enabled is false.
 */
package app.chat.components

import app.chat2.SessionInfo

internal class InvokeUnlessEnabledAction(
    private val enabled: Boolean,
    private val onDismiss: (SessionInfo) -> Unit,
    private val item: SessionInfo,
) : () -> Unit {
    override fun invoke() {
        if (!enabled) onDismiss(item)
    }
}
