package app.upgrade.list

import app.ai.Category

/**
 * [AssistantCategoryListScreen]: Category list.
 *  Maps an item index to the `contentType` of the category at that index.
 *
 * @property keySelector (Category) -> Any?
 * @property options List<Category>
 */
internal class NullOptionKeyMapper(
    private val keySelector: (Category) -> Any?,
    private val options: List<Category>,
) : (Int) -> Any? {
    /**
     * With NullOptionKeySelector every item returns null and shares one content type. An index
     * outside options throws.
     */
    override fun invoke(index: Int): Any? = keySelector(options[index])
}
