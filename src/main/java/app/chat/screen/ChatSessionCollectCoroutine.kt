/*
 * Pointer-input block that clears focus on every tap; the nested handler holds the FocusManager
 * and ignores the tap offset.
 */
package app.chat.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class ChatSessionCollectCoroutine(
    private val loadingState: FocusManager
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures keeps suspending and handling taps until the pointer input coroutine
        // is cancelled.
        scope.detectTapGestures(onTap = CollectHandler(loadingState))
    }

    // Every event resets the state
    class CollectHandler(private val loadingState: FocusManager) : (Offset) -> Unit {
        override fun invoke(state: Offset) {
            loadingState.clearFocus(false)
        }
    }
}
