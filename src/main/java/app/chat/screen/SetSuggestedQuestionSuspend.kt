/*
 * Puts a suggested question into the prompt and closes the suggestions sheet.
 */
package app.chat.screen

import app.ai.SuggestedQuestion
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun setSuggestedQuestionSuspend(viewModel: ChatBySessionScreenViewModel, question: SuggestedQuestion) {
  // clear prompt value first
  viewModel._state.update { it.copy(prompt = "") }
  // The prompt is emptied and refilled 350 ms later, so even an unchanged question passes through
  // an empty value first.
  delay(350)
  viewModel._state.update {
    it.copy(suggestedQuestion = question, prompt = question.question, isSuggestedQuestionsSheetShown = false, questionEnteredBy = "temp")
  }
}
