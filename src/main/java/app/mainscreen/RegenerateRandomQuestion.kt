/*
 * Shows a random suggested question and disables reload for five seconds. If the coroutine is
 * cancelled during the delay, reload stays disabled.
 */
package app.mainscreen

import com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend inline fun MainScreenViewModel.regenerateRandomQuestion() {
    // random() throws NoSuchElementException when suggestedQuestions is empty.
    val question = suggestedQuestions.shuffled().random()

    state.update { currentState ->
        currentState.copy(
            randomSuggestedQuestion = question,
            isReloadRandomQuestionActivated = false
        )
    }
    // The reload button becomes available again after five seconds.
    delay(5000)
    state.update { currentState ->
        currentState.copy(isReloadRandomQuestionActivated = true)
    }
}
