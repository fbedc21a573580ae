package app.navigation

import androidx.navigation.NavController

/**
 * A navigation step run once an interstitial is over; kind 2, the one the home screen's "start
 * chat" uses, opens a new chat (chat_by_session with no session id).
 */
class NavigationDispatcher(
    private val navController: NavController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> navController.navigateToChatBySession("")
        }
    }
}
