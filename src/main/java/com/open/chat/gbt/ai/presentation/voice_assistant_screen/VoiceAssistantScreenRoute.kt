package com.open.chat.gbt.ai.presentation.voice_assistant_screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.presentation.settings.SharedState

/**
 * Destination "voice_ass": the voice assistant's route content for the current back-stack entry.
 * While the assistant is busy the bottom bar is locked; likes and dislikes are counted.
 */
@Composable
fun AnimatedContentScope.VoiceAssistantScreen(
    setNavBarLockState: (Boolean) -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    sharedState: SharedState,
    setDailyRewardDialogVisibility: (Boolean) -> Unit,
    navController: NavHostController,
) {
    val entry = remember(navController) { navController.getBackStackEntry("voice_ass") }
    VoiceAssistantRouteContent(
        setNavBarLockState,
        incrementLikedAnswers,
        incrementDislikedAnswers,
        sharedState,
        setDailyRewardDialogVisibility,
        navController,
    )(this, entry)
}
