/*
 * Holds composable lambdas kept as single shared values: a one-line title, an empty slot filler,
 * and a preview that feeds AssistantCategoryListScreen fixed sample data. Each is created once
 * with the object, so passing one as a parameter always hands over the same lambda instance.
 */
package app.upgrade.list

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.ai.Category
import app.ai.CategoryOption
import app.theme3.AppTypography
import com.open.smart.ai.chatbot.R
import app.presentation.settings.SharedState
import androidx.compose.ui.res.stringResource

object ComposableSingletons {
    /**
     * The title shows the ai_assistant string on one line in the displayLarge style, cut with an
     * ellipsis when it overflows.
     */
    val titleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ai_assistant),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.displayLarge
        )
    }

    /**
     * Renders nothing; use it wherever a composable slot must be filled but should stay empty.
     */
    val emptyComposable: @Composable () -> Unit = {}

    /**
     * The sample screen has four categories with two options each, no premium, a reward count of 3
     * and no-op callbacks. Only categoryList is set, so shownCategoryList starts empty and
     * selectedCategoryId is "all".
     */
    val categoryListPreviewContent: @Composable () -> Unit = {
        val category1 = Category(
            id = "ct_cat",
            name = "Content",
            listOf(
                CategoryOption(id = "ct_1", name = "Write a Paragraph", text = "Write a paragraph"),
                CategoryOption(id = "ct_2", name = "Poem", text = "Write a poem")
            )
        )
        val category2 = Category(
            id = "em_cat",
            name = "Email",
            listOf(
                CategoryOption(id = "em_1", name = "Email Writer", text = "Write an e-mail"),
                CategoryOption(id = "em_2", name = "Email Improver", text = "Improve an e-mail")
            )
        )
        val category3 = Category(
            id = "sc_cat",
            name = "Social",
            listOf(
                CategoryOption(id = "sc_1", name = "Tweet", text = "Write a tweet"),
                CategoryOption(
                    id = "sc_1",
                    name = "Instagram Captions",
                    text = "Write an Instagram caption"
                )
            )
        )
        val category4 = Category(
            id = "ettm_cat",
            name = "Entertainment",
            listOf(
                CategoryOption(id = "ettm_1", name = "Conversations", text = "Create a conversation"),
                CategoryOption(id = "ettm_1", name = "Jokes", text = "Make a joke")
            )
        )
        AssistantCategoryListScreen(
            state = AssistantCategoryListScreenState(
                categoryList = listOf(category1, category2, category3, category4)
            ),
            sharedState = SharedState(),
            isPremium = false,
            rewardCount = 3,
            onClickOption = { _ -> },
            showDailyRewardDialog = {},
            onClickNavigateToSettings = {},
            setSelectedCatId = { _ -> }
        )
    }
}
