package app.chat.screen

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import d1.h_2

@Composable
fun ChatTopAppBarContent(
    viewModel: ChatBySessionScreenState,
    visibleState: h_2,
    context: Context,
    onBack: () -> Unit
) {
    val leadingAction = BackClickAction(visibleState, context, onBack)
    // The button is enabled only while the typewriting effect and loading are both inactive.
    IconButton(
        onClick = leadingAction,
        enabled = !viewModel.isTypewritingEffectActivated && !viewModel.isLoading,
        content = ChatScreenComposables.backArrowIcon
    )
}
