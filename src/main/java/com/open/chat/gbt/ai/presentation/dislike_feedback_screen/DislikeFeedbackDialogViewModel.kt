package com.open.chat.gbt.ai.presentation.dislike_feedback_screen

import androidx.lifecycle.ViewModel
import feedback.DislikeFeedbackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the dislike-feedback dialog state and exposes it read-only through scope.
 */
class DislikeFeedbackDialogViewModel : ViewModel() {

    private val _scope = MutableStateFlow(DislikeFeedbackState())
    val scope = _scope.asStateFlow()

}
