package app.upgrade.list

import app.ai.Category

/**
 * [AssistantCategoryListScreen]: Category list.
 *   A `key` block must return a stable and unique key for the item.
 */
internal val OptionNameSelector: (Category) -> String = { it.id }
