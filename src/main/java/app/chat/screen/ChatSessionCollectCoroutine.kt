package app.chat.screen

import d1.h_2
import e1.c_2
import p1.f0_2

class ChatSessionCollectCoroutine(
    private val loadingState: h_2
) : suspend (f0_2) -> Unit {
    override suspend fun invoke(scope: f0_2) {
        x.y0_2.d(scope, CollectHandler(loadingState))
    }

    // Every event resets the state
    class CollectHandler(private val loadingState: h_2) : (c_2) -> Unit {
        /**
         * The incoming value is never read; every arrival passes false to loadingState, whatever
         * it holds.
         */
        override fun invoke(state: c_2) {
            loadingState.l(false)
        }
    }
}
