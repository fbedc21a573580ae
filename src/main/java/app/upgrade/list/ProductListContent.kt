/*
 * Fills a lazy list with one item per entry of the state's shownCategoryList. Each item gets a key
 * and a content type mapped from that same list, and is rendered with showCategory.
 */
package app.upgrade.list

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.ai.CategoryOption
import app.options.showCategory

class ProductListContent(
    private val state: AssistantCategoryListScreenState,
    private val context: Context,
    private val onItemClick: (CategoryOption) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once per invoke, so an empty list yields no items.
        val categories = state.shownCategoryList
        val sectionCount = categories.size
        val key: ((Int) -> Any)?
        key = OptionKeyMapper(OptionNameSelector, categories)
        val contentType: ((Int) -> Any?)?
        contentType = NullOptionKeyMapper(NullOptionKeySelector, categories)
        scope.items(sectionCount, key, contentType) { index ->
            val select = categories[index]
            // Each row gets its own CategoryOptionClick wrapping the context, its category and
            // onItemClick.
            showCategory(select, CategoryOptionClick(context, select, onItemClick))
        }
    }
}
