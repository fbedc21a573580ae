package app.chat.screen

import d1.h_2

class DismissAction(
    private val visibleState: h_2,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // visibleState is set to false before onDismiss runs, never after.
        visibleState.l(false)
        onDismiss()
    }
}
