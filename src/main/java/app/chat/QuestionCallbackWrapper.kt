/*
 * Forwards each SuggestedQuestion unchanged to the wrapped onQuestion callback, returning its
 * result.
 */
package app.chat

import app.ai.SuggestedQuestion

private class QuestionCallbackWrapper(private val onQuestion: (SuggestedQuestion) -> Unit) :
    (SuggestedQuestion) -> Unit {
    override fun invoke(p1: SuggestedQuestion) = onQuestion(p1)
}
