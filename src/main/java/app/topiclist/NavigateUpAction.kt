package app.topiclist

import m4.n0_2

/**
 * No-argument function object, so it fits an onClickBack-style parameter.
 */
class NavigateUpAction(
    private val navController: n0_2
) : () -> Unit {
    override fun invoke() {
        // Each invocation calls m() once, with no guard against repeated clicks.
        navController.m()
    }
}
