/*
 * Inputs to onAction: UpdateAssCatList swaps the category list, SetSelectedCatId the selected id;
 * both refilter the shown categories.
 */
package com.open.chat.gbt.ai.presentation.assistant_category_list_screen

import app.ai.Category

sealed interface AssistantCategoryListAction {
    data class UpdateAssCatList(val newAssCatList: List<Category>) :
        AssistantCategoryListAction

    data class SetSelectedCatId(val newCatId: String) :
        AssistantCategoryListAction

}
