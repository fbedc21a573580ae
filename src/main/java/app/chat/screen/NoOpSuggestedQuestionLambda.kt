/*
 * A suggested-question callback that does nothing, for places that need one.
 */
package app.chat.screen

import app.ai.SuggestedQuestion

object NoOpSuggestedQuestionLambda : (SuggestedQuestion) -> Unit {
    override fun invoke(it: SuggestedQuestion) { }
}
