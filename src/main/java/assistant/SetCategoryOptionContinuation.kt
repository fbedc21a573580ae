/*
 * Looks up a category option by id in the first configuration emission and copies that option, its
 * category's name and its category's id into the screen state. The categories are searched in
 * order. If no option matches, the state is left unchanged.
 */
package assistant

import app.ai.CategoryOption
import com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun AssistantScreenViewModel.setCurrentCategoryOption(categoryId: String) {
    // first() suspends until the events flow emits, and then it reads only that single emission.
    val categories = configRepository.getEvents().first()
    var catName = ""
    var catId = ""
    var foundOption: CategoryOption? = null
    for (category in categories) {
        foundOption = category.options.firstOrNull { option -> option.id == categoryId }
        if (foundOption != null) {
            catName = category.name
            catId = category.id
            // The break stops at the first matching category, so a duplicate option id in a later
            // category is ignored.
            break
        }
    }
    if (foundOption != null) {
        val option: CategoryOption = foundOption
        mutableState.update { current ->
            current.copy(categoryOption = option, screenTitle = catName, currentCatId = catId)
        }
    }
}
