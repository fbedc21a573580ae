package app.chat.screen

import app.ai.ChatEngine2

object IgnoreEventAction : (ChatEngine2) -> Unit {
    override fun invoke(event: ChatEngine2) {
    }
}
