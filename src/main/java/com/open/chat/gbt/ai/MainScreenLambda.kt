package com.open.chat.gbt.ai

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.presentation.settings.SharedState

/**
 * Each call that is not skipped builds a new MainScreenContent from the activity and both refs.
 */
class MainScreenLambda(
    val activity: MainActivity,
    val stateRef: MutableState<SharedState>,
    val flagRef: MutableState<Boolean>,
) : @Composable () -> Unit {

    /**
     * Skipped by Compose while the inputs are unchanged.
     */
    @Composable
    override fun invoke() {
        // Container filling the screen that hosts the main content
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White,
        ) {
            MainScreenContent(activity, stateRef, flagRef)
        }
    }
}
