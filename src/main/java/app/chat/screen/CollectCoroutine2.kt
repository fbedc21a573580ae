package app.chat.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class CollectCoroutine2(
    private val loadingState: FocusManager
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = CollectHandler2(loadingState))
    }

    // Every event resets the state
    class CollectHandler2(private val loadingState: FocusManager) : (Offset) -> Unit {
        /**
         * Values of type Offset are never read; every one passes false to loadingState.
         */
        override fun invoke(state: Offset) {
            loadingState.clearFocus(false)
        }
    }
}
