/*
 * A completion handler that requests focus on its FocusRequester, whatever throwable it receives.
 */
package app.chat

import androidx.compose.ui.focus.FocusRequester

class ChatErrorCallback(
    private val focusRequester: FocusRequester,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        focusRequester.requestFocus()
    }
}
