/*
 * Shows loading dots in a lazy list item while the screen or chat engine is loading.
 */
package app.chat.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.settings.SharedState
import app.ui.loading.LoadingDots

class OptionalItemContent(
    val state: ChatBySessionScreenState,
    val config: SharedState,
) {

    @Composable
    fun Content(
        scope: LazyItemScope,
    ) {
        // Any one of the three loading flags shows the dots; otherwise the item draws nothing.
        if (state.isLoading || config.isLoadingChatEngine || state.isLoadingFromDb) {
            LoadingDots()
        }
    }
}
