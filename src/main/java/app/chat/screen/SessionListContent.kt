package app.chat.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.presentation.settings.SharedState
import app.chat2.ShownChatBubble

/**
 * Adds a header row, then an info row, then one ChatBubbleItem for each displayed session, in
 * reversed list order.
 */
fun LazyListScope.SessionListContent(
    uiState: ChatBySessionScreenState,
    onSessionClick: (ShownChatBubble) -> Unit,
    sharedState: SharedState,
    onToggleSubSessions: () -> Unit,
    context: Context,
    onSessionSelect: (Long, Boolean) -> Unit,
    onSelectionModeChange: (Boolean) -> Unit,
    onSessionLongClick: (Boolean, Long) -> Unit,
    onBubbleSelect: (Boolean, Long) -> Unit,
    onLoadMoreSessions: () -> Unit,
    onSelectedPositionCleared: () -> Unit,
    onMessageAction: (Boolean, ShownChatBubble) -> Unit
) {
    item {
        SessionListHeader(
            uiState = uiState,
            onSessionClick = onSessionClick,
            sharedState = sharedState,
            onToggleSubSessions = onToggleSubSessions,
            context = context
        )
    }

    // The bubbles below are keyed by timeStamp. A lazy list throws on duplicate keys, so no two
    // displayed sessions may share a timestamp.
    item {
        SessionListInfo(
            uiState = uiState,
            sharedState = sharedState
        )
    }

    // Messages are listed in reverse order
    items(uiState.displayedSessions.asReversed(), key = { it.timeStamp }) { message ->
        ChatBubbleItem(
            message = message,
            sharedState = sharedState,
            onSessionSelect = onSessionSelect,
            onSelectionModeChange = onSelectionModeChange,
            onSessionClick = onSessionClick,
            onSessionLongClick = onSessionLongClick,
            onBubbleSelect = onBubbleSelect,
            onLoadMoreSessions = onLoadMoreSessions,
            onSelectedPositionCleared = onSelectedPositionCleared,
            onMessageAction = onMessageAction,
            uiState = uiState
        )
    }
}
