package com.open.chat.gbt.ai.presentation.assistant_category_list_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.Category
import app.upgrade.list.AssistantCategoryListScreenState
import chat.domain.ChatStateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class AssistantCategoryListScreenViewModel(
    val configRepository: ChatStateStore
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(AssistantCategoryListScreenState())
    val uiState: StateFlow<AssistantCategoryListScreenState> = mutableUiState.asStateFlow()

    private var assCatListFlow: StateFlow<List<Category>>? = null

    /**
     * The first call builds a StateFlow that first emits an empty list and keeps its upstream
     * active for 5000 ms after the last collector leaves; later calls return that same StateFlow.
     */
    suspend fun getAssCatListFlow(): StateFlow<List<Category>> {
        assCatListFlow?.let { return it }
        return configRepository.getEvents()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000), emptyList()
            )
            .also { assCatListFlow = it }
    }


    fun onAction(action: AssistantCategoryListAction) {
        when (action) {
            is AssistantCategoryListAction.UpdateAssCatList -> {
                mutableUiState.update { currentState ->
                    currentState.copy(
                        categoryList = action.newAssCatList
                    )
                }
                // Re-applies the current selection so filteredCategoryList is recomputed against
                // the new list instead of keeping the old filtered result.
                updateSelectedCatId(uiState.value.selectedCategoryId)
            }

            is AssistantCategoryListAction.SetSelectedCatId -> {
                updateSelectedCatId(action.newCatId)
            }
        }
    }

    /**
     * Stores the id first, then filters the stored list. An id matching no category leaves
     * shownCategoryList empty.
     */
    fun updateSelectedCatId(catId: String?) {
        mutableUiState.update { currentState ->
            currentState.copy(
                selectedCategoryId = catId.orEmpty()
            )
        }
        // "all" keeps every category, any other id keeps only the matching ones
        val filteredCategory = if (catId == "all") {
            // Read after the update above, so this sees the latest categoryList.
            uiState.value.categoryList
        } else {
            uiState.value.categoryList.filter { it.id == catId }
        }
        mutableUiState.update { currentState ->
            currentState.copy(
                shownCategoryList = filteredCategory
            )
        }
    }
}
