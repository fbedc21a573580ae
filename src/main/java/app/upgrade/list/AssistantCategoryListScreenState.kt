/*
 * Category screen state; selection starts at "all", lists start empty.
 */
package app.upgrade.list

import app.ai.Category

data class AssistantCategoryListScreenState(
    val categoryList: List<Category> = listOf(),
    val shownCategoryList: List<Category> = listOf(),
    val selectedCategoryId: String = "all"
)
