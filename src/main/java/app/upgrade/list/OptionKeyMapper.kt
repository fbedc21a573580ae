package app.upgrade.list

import app.ai.Category

/**
 * [AssistantCategoryListScreen]: Category list.
 *
 * Maps an item index to the `key` of the category at that index.
 *
 * @property nameSelector (Category) -> key
 * @property options List<Category>
 */
internal class OptionKeyMapper(
    private val nameSelector: (Category) -> Any,
    private val options: List<Category>,
) : (Int) -> Any {
    /**
     * The index must be within options, otherwise this throws. Keys from OptionNameSelector are
     * category ids, so those ids must be unique.
     */
    override fun invoke(index: Int): Any = nameSelector(options[index])
}
