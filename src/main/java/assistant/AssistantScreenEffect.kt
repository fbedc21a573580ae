package assistant

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.countAnsweredQuestion
import app.paywall.di.PaywallViewModel
import app.presentation.settings.SharedState

internal suspend fun AssistantScreenEffect(
    state: SharedState,
    viewModel: PaywallViewModel,
    sessionState: State<AssistantScreenState>,
    onDismiss: () -> Unit,
    showDialog: MutableState<Boolean>
) {
    // A question is consumed only when countAnsweredQuestion returns true. It is given the
    // premium and loading flags, the error and a reset-after-dismiss callback.
    if (countAnsweredQuestion(
            state.isPremium,
            sessionState.value.isLoading,
            false,
            sessionState.value.error ?: "",
            false,
            ResetAfterDismiss(onDismiss, showDialog),
            {},
        )
    ) {
        viewModel.consumeQuestion()
    }
}
