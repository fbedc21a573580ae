/*
 * Action that forwards each selected SuggestedQuestion unchanged to the wrapped callback.
 */
package app.chat.screen

import app.ai.SuggestedQuestion

class QuestionSelectAction(private val onQuestionSelected: (SuggestedQuestion) -> Unit) :
    (SuggestedQuestion) -> Unit {
    override fun invoke(question: SuggestedQuestion) {
        onQuestionSelected(question)
    }
}
