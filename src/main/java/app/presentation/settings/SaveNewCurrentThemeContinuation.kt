package app.presentation.settings

import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel

// Re-enters the suspended theme-saving call on resume.
suspend fun saveNewCurrentThemeContinuation(viewModel: SharedViewModel) {
    // Suspends until saveNewCurrentTheme returns; its outcome is not checked here.
    viewModel.saveNewCurrentTheme(null)
}
