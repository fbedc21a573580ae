/*
 * Item callback that receives a suggested question and discards it, doing nothing.
 */
package app.suggestedquestions

import app.ai.SuggestedQuestion

internal object NoOpItemLambda : (SuggestedQuestion) -> Unit {
    override fun invoke(question: SuggestedQuestion) = Unit
}
