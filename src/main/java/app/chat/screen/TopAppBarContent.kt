package app.chat.screen

import a0.d2_2
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import d1.h_2

@Composable
fun app.chat.screen.TopAppBarContent(
    viewModel: ChatBySessionScreenState,
    visibleState: h_2,
    onBack: () -> Unit
) {
    val leadingAction = DismissAction(visibleState, onBack)
    // Same enablement rule as the back button, but unlike BackClickAction this logs nothing.
    IconButton(
        onClick = leadingAction,
        enabled = !viewModel.isTypewritingEffectActivated && !viewModel.isLoading,
        content = ChatScreenComposables.themeSwitchIcon
    )
}
