/*
 * Suspends while detecting taps in the pointer scope and clears focus, without forcing it, on each
 * tap.
 */
package app.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun ChatSheetCollector(flow: PointerInputScope, sheetState: FocusManager) {
    flow.detectTapGestures { sheetState.clearFocus(false) }
}
