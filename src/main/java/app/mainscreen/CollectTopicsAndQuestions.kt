package app.mainscreen

import com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

/**
 * Suspends for as long as getUpdates() keeps emitting. Each emission replaces both the topics field
 * and the state's topic list.
 */
suspend inline fun MainScreenViewModel.collectTopicsAndQuestions() {
    configRepository.getUpdates().collect { topicList ->
        topics = topicList
        state.update { currentState ->
            currentState.copy(topicList = topics)
        }
    }
}
