/*
 * Action passing every SuggestedQuestion it receives straight to onQuestionSelected, unchanged.
 */
package app.chat.screen

import app.ai.SuggestedQuestion

class QuestionSelectAction2(private val onQuestionSelected: (SuggestedQuestion) -> Unit) :
    (SuggestedQuestion) -> Unit {
    override fun invoke(question: SuggestedQuestion) {
        onQuestionSelected(question)
    }
}
