/*
 * Click action for starting a new image. Unless a generation is loading, it logs the click, sends
 * NewImageChange to the view model and pops the navigation back stack.
 */
package art.input

import app.analytics.util.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.art.ArtGeneratorScreenState
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel

internal class NewImageClick(

        private val context: Context,

        private val viewModel: ArtGeneratorScreenViewModel,

        private val navigator: NavController,

        private val uiStateHolder: State<ArtGeneratorScreenState>,

) : () -> Unit {

    override operator fun invoke() {

        // While isLoading is true the whole click is ignored: no event is logged and no navigation
        // happens.
        if (!uiStateHolder.value.isLoading) {

            AnalyticsLogger.logEvent(context, "art_result_click_new_image", null)

            viewModel.onEvent(ArtGeneratorEvent.NewImageChange)

            navigator.popBackStack()

        }

    }

}
