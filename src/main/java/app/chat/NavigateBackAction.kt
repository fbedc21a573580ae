package app.chat

import app.navigation.navigateToChatBySession

private class NavigateBackAction(private val navController: m4.n0_2) : () -> Unit {
    override fun invoke() = navController.navigateToChatBySession("")
}
