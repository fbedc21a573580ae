package assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

internal suspend fun AssistantScreenEffect(
    state: SharedState,
    viewModel: PaywallViewModel,
    sessionState: State<AssistantScreenState>,
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>
) {
    // A question is consumed only when shouldConsumeQuestion returns true. It is given the
    // premium, loading and error flags and a reset-after-dismiss callback.
    if (shouldConsumeQuestion(
            state.isPremium,
            sessionState.value.isLoading,
            sessionState.value.isError,
            ResetAfterDismiss(onDismiss, showDialog)
        )
    ) {
        viewModel.consumeQuestion()
    }
}
