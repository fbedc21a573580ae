/*
 * Holds the title and back-icon lambdas that TopicListScreen places in its top app bar. One shows
 * the topic_top_app_bar_title string in AppTypography.titleStyle, and the other draws
 * ic_white_arrow_left tinted with ThemeColors.iconColor. The init block builds a lambda that
 * renders the whole screen with PromptCatalog.categories.
 */
package app.topiclist

import androidx.compose.material3.g4_2
import androidx.compose.material3.w0_2
import app.presentation.settings.SharedState
import app.prompts.PromptCatalog
import app.theme3.ThemeColors
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R
import n0.i
import v0.b_2

object TopicListComposables {
    val topBarTitle = b_2.c(1541632510, { composer: i, changed: Int ->
        if ((changed and 11) == 2 && composer.t()) {
            composer.v()
        } else {
            g4_2.b(
                ud.a_2.C(R.string.topic_top_app_bar_title, composer), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                AppTypography.titleStyle, composer, 0, 1575984, 55294
            )
        }
        Unit
    }, false)

    val backIcon = b_2.c(-1448869411, { composer: i, changed: Int ->
        if ((changed and 11) == 2 && composer.t()) {
            composer.v()
        } else {
            w0_2.a(
                x1.b_2.a(R.drawable.ic_white_arrow_left, composer), null, null, ThemeColors.iconColor, composer,
                3128, 4
            )
        }
        Unit
    }, false)

    init {
        // Preview of the screen with the bundled topics
        b_2.c(-407000958, { composer: i, changed: Int ->
            if ((changed and 11) == 2 && composer.t()) {
                composer.v()
            } else {
                // Passes isPremium false, flags 3 and no-op callbacks.
                TopicListScreen(
                    TopicListState(PromptCatalog.categories),
                    SharedState(isFreeUser = false), false, 3,
                    {},
                    {}, {}, composer, 1797512
                )
            }
            Unit
        }, false)
    }
}
