/*
 * Icon button showing themeSwitchIcon that clears focus and calls onBack, disabled while
 * typewriting or loading.
 */
package app.chat.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

@Composable
fun TopAppBarContent(
    viewModel: ChatBySessionScreenState,
    visibleState: FocusManager,
    onBack: () -> Unit
) {
    // Unlike the chat back button, this logs no analytics event.
    val leadingAction = DismissAction(visibleState, onBack)
    IconButton(
        onClick = leadingAction,
        enabled = !viewModel.isTypewritingEffectActivated && !viewModel.isLoading,
        content = ChatScreenComposables.themeSwitchIcon
    )
}
