/*
 * Builds the lazy row of category filter buttons: a fixed "all" button, then one button per
 * categoryList entry. Each click logs "tab_assistant_click_type" with the chosen id and passes
 * that id to onSelect, and the state decides which button shows as selected.
 */
package app.upgrade.list

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.open.smart.ai.chatbot.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.util.AnalyticsLogger
import app.ui.labelbutton.LabeledButtonSimple
import androidx.compose.ui.res.stringResource

/**
 * [AssistantCategoryListScreen]: Category buttons.
 */
internal class CategoryLazyRowContent(
    private val state: AssistantCategoryListScreenState,
    private val scope: CoroutineScope,
    private val onSelect: (String) -> Unit,
    private val context: Context,
    private val listState: LazyListState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        // The literal key "all" means no category id may be "all", because keys in one lazy list
        // must be unique.
        scope.item(key = "all") {

            LabeledButtonSimple(
                enabled = state.selectedCategoryId == "all",
                onClick = {
                    this@CategoryLazyRowContent.scope.launch {
                        // Select, log, then wait 100 ms so the row recomposes before it scrolls
                        // back to the first item.
                        onSelect("all")
                        val bundle = hashMapOf(
                            "type_name" to "all",
                        )
                        AnalyticsLogger.logEvent(context, "tab_assistant_click_type", bundle)
                        delay(100)
                        listState.animateScrollToItem(0)
                    }


                },
                labelText = stringResource(R.string.all)
            )
        }
        // Keys are category ids, and all items share a null content type.
        val categories = state.categoryList
        scope.items(
            categories.size,
            key = { CategoryNameSelector(categories[it]) },
            contentType = { NullKeySelector(categories[it]) }
        ) { index ->
            val category = categories[index]
            // This click runs without a coroutine and does not scroll.
            LabeledButtonSimple(
                enabled = state.selectedCategoryId == category.id,
                onClick = {
                    val bundle = hashMapOf(
                        "type_name" to category.id,
                    )
                    AnalyticsLogger.logEvent(context, "tab_assistant_click_type", bundle)
                    onSelect(category.id)

                },
                labelText = category.name
            )
        }
    }
}
