/*
 * Forwards each TextFieldValue unchanged to the wrapped action.
 */
package assistant

import androidx.compose.ui.text.input.TextFieldValue

class InputStateForwarder(val action: (TextFieldValue) -> Unit) :
    (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) = action(it)
}
