package app.chat.screen

import d1.h_2
import e1.c_2
import p1.f0_2

class CollectCoroutine2(
    private val loadingState: h_2
) : suspend (f0_2) -> Unit {
    override suspend fun invoke(scope: f0_2) {
        x.y0_2.d(scope, CollectHandler2(loadingState))
    }

    // Every event resets the state
    class CollectHandler2(private val loadingState: h_2) : (c_2) -> Unit {
        /**
         * Values of type c_2 are never read; every one passes false to loadingState.
         */
        override fun invoke(state: c_2) {
            loadingState.l(false)
        }
    }
}
