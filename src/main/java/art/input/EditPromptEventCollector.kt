/*
 * Logs an analytics event each time a press on the watched interaction source is released. collect
 * suspends while it collects the source's interactions and hands each one to
 * EditPromptEventHandler. It therefore needs a coroutine tied to the composable's lifetime.
 */
package art.input

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class EditPromptEventCollector(

    private val viewModel: MutableInteractionSource,

    private val context: Context,

) {

    suspend fun collect() {

        viewModel.interactions.collect(EditPromptEventHandler(context))

    }

    private class EditPromptEventHandler(

            private val context: Context,

    ) : FlowCollector<Interaction> {

        override suspend fun emit(

            value: Interaction,

        ) {

            // Press and Cancel interactions are ignored, so a completed tap logs once and an
            // aborted press logs nothing.
            if (value is PressInteraction.Release) {

                AnalyticsLogger.logEvent(context, "art_result_click_edit_promt", null)

            }

        }

    }

}
