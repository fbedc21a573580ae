/*
 * Combines the view model's uiState and sharedUiState, maps each pair through
 * SharedStateResultMapper into a SharedState, and writes every result into stateRef until the
 * collecting coroutine is cancelled.
 */
package com.open.chat.gbt.ai

import androidx.compose.runtime.MutableState
import app.presentation.settings.SharedState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

suspend fun ChatStateCollector(activity: MainActivity, stateRef: MutableState<SharedState>) {
    combine(
                    activity.viewModel.uiState,
                    activity.viewModel.sharedUiState
                ) { state, result -> SharedStateResultMapper(state, result) }
        .onEach { StateSink(it, stateRef) }
        .collect()
}
