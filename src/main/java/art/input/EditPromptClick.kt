/*
 * Click action for editing the prompt. While isEditing is false, it logs an analytics event and
 * requests focus on the FocusRequester. Once editing, clicks do nothing.
 */
package art.input

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

private class EditPromptClick(

        private val context: Context,

        private val navigator: FocusRequester,

        private val isEditing: MutableState<Boolean>,

) : () -> Unit {

    override operator fun invoke() {

        // Nothing here sets isEditing; a focus listener such as UpdateBooleanState can keep it in
        // step with focus.
        if (!isEditing.value) {

            AnalyticsLogger.logEvent(context, "art_result_click_edit_promt", null)

            navigator.requestFocus()

        }

    }

}
