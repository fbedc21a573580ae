/*
 * Lets callers pass a plain (String) -> Unit that forwards each id as a SetSelectedCatId action.
 */
package com.open.chat.gbt.ai.presentation.assistant_category_list_screen

class CatIdSelectHandler(private val model: AssistantCategoryListScreenViewModel): (String) -> Unit {
    override fun invoke(catId: String) {
        model.onAction(AssistantCategoryListAction.SetSelectedCatId(catId))
    }

}
