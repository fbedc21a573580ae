/*
 * Feeds each category list emitted by the view model's flow back into that model as an
 * UpdateAssCatList action, collecting only while the lifecycle is at least STARTED.
 */
package com.open.chat.gbt.ai.presentation.assistant_category_list_screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class AssistantCategoryListScreenEffect(
    val lifecycleOwner: LifecycleOwner,
    val model: AssistantCategoryListScreenViewModel
) {
    suspend fun run() {
        // Collection is cancelled on stop and restarted on start, and run() returns only once the
        // lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(EmptyCoroutineContext) {
                model.getAssCatListFlow().collect {
                    val action = AssistantCategoryListAction.UpdateAssCatList(newAssCatList = it)
                    model.onAction(action)
                }
            }
        }
    }
}
