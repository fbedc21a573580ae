package app.chat.history

import m4.n0_2

/**
 * Wraps a call to m() on the held n0_2 as a no-argument callback.
 */
internal class NavigateBackAction(private val navController: n0_2) : Function0<Unit> {
    override fun invoke() {
        navController.m()
    }
}
