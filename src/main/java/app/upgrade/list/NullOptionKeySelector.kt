package app.upgrade.list

import app.ai.Category

/**
 * [AssistantCategoryListScreen]: Category list.
 *  `contentType`
 */
internal val NullOptionKeySelector: (Category) -> Any? = { null }
