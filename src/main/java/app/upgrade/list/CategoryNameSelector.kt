package app.upgrade.list

import app.ai.Category

/**
 * Key of a category button in the category row: the category's id.
 */
internal val CategoryNameSelector: (Category) -> String = { it.id }
