/*
 * Tap detection for a pointer input scope that clears focus on every tap. collect runs
 * detectTapGestures in the given scope and hands each tap to ClearLoadingFlag, which ignores the
 * tap position.
 */
package art.input

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

class ArtGenResultCollector(private val sheetState: FocusManager) {

    suspend fun collect(resultFlow: PointerInputScope) {

        resultFlow.detectTapGestures(onTap = ClearLoadingFlag(sheetState))

    }

    private class ClearLoadingFlag(private val sheetState: FocusManager) : (Offset) -> Unit {

        override fun invoke(value: Offset) {

            // force = false leaves focus with any component that has captured it.
            sheetState.clearFocus(false)

        }

    }

}
