package app.chat

import app.ai.ChatEngine2

private object NoOpResultConsumer : (ChatEngine2) -> Unit {
    override fun invoke(p1: ChatEngine2) = Unit
}
