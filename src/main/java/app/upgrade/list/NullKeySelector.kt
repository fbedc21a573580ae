package app.upgrade.list

import app.ai.Category

/**
 * Content type of a category button in the category row; all buttons share the same (null) type.
 */
internal val NullKeySelector: (Category) -> Any? = { null }
