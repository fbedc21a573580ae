/*
 * Holds the dislike-feedback dialog's ticked reasons as a read-only flow, scope, for the dialog to
 * observe.
 */
package com.open.chat.gbt.ai.presentation.dislike_feedback_screen

import androidx.lifecycle.ViewModel
import feedback.DislikeFeedbackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DislikeFeedbackDialogViewModel : ViewModel() {

    /**
     * Private and mutable, so only toggleReason and reset write it; update applies each change
     * atomically against the latest value.
     */
    private val _scope = MutableStateFlow(DislikeFeedbackState())
    val scope = _scope.asStateFlow()

    /** Ticks or unticks one reason. */
    fun toggleReason(reason: Int) = _scope.update { state ->
        state.copy(reasons = state.reasons.map { if (it.reason == reason) it.copy(isSelected = !it.isSelected) else it })
    }

    /** Back to no reason ticked, for the next dislike. */
    fun reset() = _scope.update { DislikeFeedbackState() }
}
