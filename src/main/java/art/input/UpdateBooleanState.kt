/*
 * Focus-change callback that copies FocusState.isFocused into the given Boolean state on every
 * change.
 */
package art.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class UpdateBooleanState(

        private val booleanState: MutableState<Boolean>

) : (FocusState) -> Unit {

    override operator fun invoke(

            change: FocusState,

    ) {

        val open = change.isFocused

        booleanState.value = open

    }

}
