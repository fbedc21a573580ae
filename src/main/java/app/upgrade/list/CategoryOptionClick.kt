package app.upgrade.list

import android.content.Context
import app.ai.Category
import app.ai.CategoryOption
import app.analytics.util.AnalyticsLogger

/**
 * [AssistantCategoryListScreen]: Category list.
 *  Logs the click on an option of [category], then passes the option on.
 */
internal class CategoryOptionClick(
    private val context: Context,
    private val category: Category,
    private val onOptionClick: (CategoryOption) -> Unit,
) : (CategoryOption) -> Unit {
    override fun invoke(option: CategoryOption) {

        val event = hashMapOf(
            "type_name" to category.id,
            "id_options" to option.id,
        )
        // The event is logged before handing the option on, so it is sent even if onOptionClick
        // navigates away or throws.
        AnalyticsLogger.logEvent(context, "tab_assistant_click_start", event)
        onOptionClick(option)
    }
}
