/*
 * Holds shared composable lambdas for the main screen and a preview that draws MainScreenView with
 * fixed sample data. The preview builds a MainScreenState with a sample suggested question and
 * PromptCatalog's categories, plus a SharedState on the DAVINCI engine. It stands for a
 * non-premium user with 3 credits and fills each callback with a placeholder object such as
 * NoOpModelHandler or InertAction, so the shown ones neither navigate, show ads nor log.
 */
package app.mainscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ai.ChatEngine
import app.ai.ChatEngineType
import app.ai.SuggestedQuestion
import app.presentation.settings.SharedState
import app.prompts.PromptCatalog
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R

object MainScreenComposables {

    // Single-line title shown in the main screen's top app bar
    val topAppBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.main_screen_top_app_bar_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleStyle
        )
    }

    /**
     * Composable that emits nothing, for slots that need some content lambda.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Because invoke is an operator, MainScreenPreview() can be called like a composable function.
     */
    object MainScreenPreview {
        @kotlin.jvm.JvmStatic
        @androidx.compose.runtime.Composable
        operator fun invoke() {
            // Changing isPremium or credits here changes only the preview, not the real screen.
            MainScreenView(
                MainScreenState(
                    randomSuggestedQuestion = SuggestedQuestion("Hello Adele!"),
                    topicList = PromptCatalog.categories
                ), SharedState(chatEngine = ChatEngine(ChatEngineType.DAVINCI)),
                isPremium = false,
                credits = 3,
                onChangeChatEngine = NoOpModelHandler,
                onClickTopic = NoOpTopicHandler,
                onClickLetsTalk = NothingCallback,
                onClickViewMoreTopics = SilentCallback,
                onRegenerateRandomQuestion = PassiveCallback,
                onShowMainAfterSplash = EmptyAction,
                onSelectMainScreen = EmptyCallback2,
                onClickStartChat = EmptyHandler,
                onClickViewAllHistory = EmptyListener,
                onClickSession = EmptyMessageHandler,
                onClickTheme = NoOpItemHandler,
                showDailyRewardDialog = QuietAction,
                onClickAccount = InertAction,
                onClickPurchaseNewMemberOffer = EmptyCallback,
                turnOffNewMemberOffer = IdleCallback,
                onFirstNewMemberOfferCountdown = VoidCallback,
            )
        }
    }

}
