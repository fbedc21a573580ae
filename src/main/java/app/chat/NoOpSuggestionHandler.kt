/*
 * A suggested-question callback that ignores the question it receives and does nothing.
 */
package app.chat

import app.ai.SuggestedQuestion

object  NoOpSuggestionHandler : (SuggestedQuestion) -> Unit {
    override fun invoke(it: SuggestedQuestion) {}
}
