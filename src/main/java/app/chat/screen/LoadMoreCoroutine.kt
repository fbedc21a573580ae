package app.chat.screen

import b0.j0_2
import ds.e0_2

class LoadMoreCoroutine(
    private val isEnabled: Boolean,
    private val viewModel: ChatBySessionScreenState,
    private val sessionState: j0_2
) : suspend (e0_2) -> Unit {
    /**
     * Has no effect when disabled or when the message list is empty.
     */
    override suspend fun invoke(scope: e0_2) {
        // Move back to the first item once there are messages
        if (isEnabled && viewModel.messageList.isNotEmpty()) {
            j0_2.i(sessionState, 0)
        }
    }
}
