/*
 * Item callback that accepts a suggested question and does nothing.
 */
package app.suggestedquestions

import app.ai.SuggestedQuestion

internal object IgnoreItemLambda : (SuggestedQuestion) -> Unit {
    override fun invoke(question: SuggestedQuestion) = Unit
}
