/*
 * Top app bar back button that runs BackClickAction with onBack, disabled while a typewriting
 * effect runs or a load is in progress.
 */
package app.chat.screen

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

@Composable
fun ChatTopAppBarContent(
    viewModel: ChatBySessionScreenState,
    visibleState: FocusManager,
    context: Context,
    onBack: () -> Unit
) {
    // Built anew on every recomposition, since it is not remembered.
    val leadingAction = BackClickAction(visibleState, context, onBack)
    IconButton(
        onClick = leadingAction,
        enabled = !viewModel.isTypewritingEffectActivated && !viewModel.isLoading,
        content = ChatScreenComposables.backArrowIcon
    )
}
