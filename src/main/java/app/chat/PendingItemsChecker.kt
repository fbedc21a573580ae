package app.chat

private suspend fun PendingItemsChecker(hasPending: Boolean, uiState: ChatScreenState, queue: b0.j0_2) {
    if (hasPending && uiState.messageList.isNotEmpty()) {
        b0.j0_2.i(queue, 0)
    }
}
