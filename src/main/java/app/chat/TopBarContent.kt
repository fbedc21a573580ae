/*
 * Composes a top-bar icon button that clears focus before calling onBack, with icon content taken
 * from ChatComposableSingletons.
 */
package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.Composable

@Composable
internal fun TopBarContent(uiState: ChatScreenState, sheetState: FocusManager, onBack: () -> Unit) {
    IconButton(
        onClick = {
            sheetState.clearFocus(false)
            onBack()
        },
        enabled = !uiState.isTypewritingEffectActivated && !uiState.isLoading,
        content = ChatComposableSingletons.themeSwitchContent
    )
}
