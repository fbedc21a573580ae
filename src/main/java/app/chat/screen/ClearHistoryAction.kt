package app.chat.screen

import m4.n0_2
import app.navigation.ChatNavGraphKt

class ClearHistoryAction(private val navController: n0_2) : () -> Unit {
    override fun invoke() {
        // Always passes an empty string as the session argument.
        ChatNavGraphKt.navigateToChatBySession(navController, "")
    }
}
