/*
 * Draws the chat history screen from a SessionHistoryScreenState and passes every tap to a
 * callback supplied by the caller, so the caller owns all state changes and only the banner lookup
 * is held here. A banner placement is looked up through AdsLoader, recomputed only when
 * adsDisabled changes, and shown above or below the content. The body shows a spinner while
 * loading, a start-chat prompt when there are no sessions, or a keyed lazy list otherwise. A
 * selection bar, an overflow context menu and two delete dialogs appear according to their flags
 * in the state.
 */
package app.chat.history

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.AdBannerContent
import app.chat.components.SessionComposables
import app.chat.confirm.showConfirmDialog
import selection.SelectionBar
import app.chat.ui.StartChatButton
import app.chat2.SessionInfo
import app.contextmenu.HistoryContextMenu
import app.draw.shadow.screenBackground
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ads2.BannerPosition
import app.ads2.AdsLoader
import com.open.smart.ai.chatbot.R

/**
 * 聊天记录主页
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatHistoryScreen(
    state: SessionHistoryScreenState,
    adsDisabled: Boolean?,
    navigateToItem: (sessionInfo: SessionInfo) -> Unit,
    navigateToFirstChatBySession: () -> Unit,
    changeContextMenuVisibility: (isShown: Boolean) -> Unit,
    changeSessionSelectionVisibility: () -> Unit,
    onDismissContextMenu: () -> Unit,
    onClickShowDeleteConfirmDialog: () -> Unit,
    onDismissDeleteConfirmDialog: () -> Unit,
    onClickShowDeleteAllConfirmDialog: () -> Unit,
    onDismissDeleteAllConfirmDialog: () -> Unit,
    onClickSetItemSelection: (isSelected: Boolean, itemId: Long) -> Unit,
    onClickSelectAll: () -> Unit,
    onClickUnselectAll: () -> Unit,
    onClickConfirmDeletion: () -> Unit,
    onClickConfirmDeleteAll: () -> Unit,
    onClickBack: () -> Unit
) {
    // Both ad lookups cast this context to Activity, so the screen must be hosted where
    // LocalContext is an Activity.
    val context = LocalContext.current
    // The banner is only looked up when ads are not turned off
    val hasEnabledBanner = remember(adsDisabled) {
        // A null adsDisabled counts as ads enabled: null != true holds, so null and false both run
        // the lookup and only true skips it.
        if (adsDisabled != true) {
            // The same "banner_history" key goes to both AdsLoader calls and to AdBannerContent
            // below, so all three name one placement.
            AdsLoader.hasEnabledAd(
                activity = context as Activity,
                s = "banner_history"
            )
        } else {
            false
        }
    }
    // Holds either the looked-up position or the string "null". That string never equals an
    // BannerPosition, so neither banner slot renders. Keyed on hasEnabledBanner, so the position is
    // fetched again only when that flag changes.
    val bannerIndicator = remember(hasEnabledBanner) {
        mutableStateOf(
            if (hasEnabledBanner) {
                // Reached only when hasEnabledBanner is true; with adsDisabled = true the chain
                // gives hasEnabledBanner = false and the value stays "null".
                AdsLoader.getBannerPosition(
                    activity = context as Activity,
                    s = "banner_history"
                )
            } else {
                "null"
            }
        )
    }

    Scaffold(
        topBar = {
            Column {
                // The navigation icon has two roles: while state.isItemsSelectionVisible is true,
                // tapping it calls changeSessionSelectionVisibility to leave selection mode, and
                // only otherwise does it call onClickBack.
                TopAppBar(
                    title = HistoryScreenComposables.titleComposable,
                    navigationIcon = {
                        IconButton(
                            onClick = if (state.isItemsSelectionVisible) changeSessionSelectionVisibility else onClickBack
                        ) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { changeContextMenuVisibility(true) }) {
                            // This only asks for the menu through
                            // changeContextMenuVisibility(true); the menu appears once the caller
                            // sets state.isContextMenuVisible, which is read further down.
                            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground()
                .padding(paddingValues)
        ) {
            // The children stack in a fixed order: the optional top banner, then the loading,
            // empty or list content, then the optional bottom banner, then the selection bar. The
            // banners and the bar sit outside the lazy list, so they do not scroll with it.
            Column(modifier = Modifier.fillMaxSize()) {
                // The cast follows an equality check against a BannerPosition constant, so it only
                // runs when the value is that constant.
                if (bannerIndicator.value == BannerPosition.TOP_BANNER) {
                    AdBannerContent("banner_history", bannerIndicator.value as BannerPosition)
                }
                // Loading takes priority over data: while isLoading is true, neither the empty
                // hint nor the list is shown, even if sessionInfoList already has items.
                if (state.isLoading) {
                    Column(
                        modifier = Modifier.navigationBarsPadding(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator(strokeWidth = 4.dp, strokeCap = StrokeCap.Round)
                    }
                } else {
                    if (state.sessionInfoList.isEmpty()) {
                        // Empty history hint with a button to start a new chat
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .padding(horizontal = 16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The hint uses a fixed 80dp top gap, then a 176x136dp illustration,
                            // 24dp, the message, 32dp and the button, so it sits near the top
                            // rather than being centred vertically.
                            Spacer(modifier = Modifier.height(80.dp))
                            Icon(
                                painter = painterResource(R.drawable.ic_no_chat_history),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(176.dp)
                                    .height(136.dp),
                                tint = ThemeColors.emptyStateTint
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            Text(
                                text = stringResource(R.string.empty_history_text_indicator),
                                textAlign = TextAlign.Center,
                                style = AppTypography.emptyStateText
                            )
                            Spacer(modifier = Modifier.height(32.dp))
                            StartChatButton.render(false, navigateToFirstChatBySession)
                        }
                    } else {
                        // The content is inset 16dp at the left and right and 8dp at the top and
                        // bottom, with 8dp between rows.
                        LazyColumn(
                            modifier = Modifier.navigationBarsPadding(),
                            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Rows are keyed by sessionId, so each row's state follows its session
                            // when the list changes; LazyColumn rejects duplicate keys, so
                            // sessionIds must be unique. contentType groups rows by itemType for
                            // reuse. The navigation lambda is remembered per navigateToItem, so
                            // each row gets the same instance across recompositions.
                            items(
                                state.sessionInfoList,
                                key = SessionIdSelector,
                                contentType = SessionSelectedSelector
                            ) { session ->
                                SessionComposables(
                                    session,
                                    state.isItemsSelectionVisible,
                                    remember(navigateToItem) {
                                        { sessionItem: SessionInfo -> navigateToItem(sessionItem) }
                                    },
                                    onClickSetItemSelection
                                )
                            }
                        }
                    }
                }
                // This is checked separately from the top slot; one looked-up position matches at
                // most one of the two, and "null" matches neither.
                if (bannerIndicator.value == BannerPosition.BOTTOM_BANNER) {
                    AdBannerContent("banner_history", bannerIndicator.value as BannerPosition)
                }
                // The bar shows only in selection mode; isDeleteEnabled and isAllSelected are
                // passed straight from the state.
                if (state.isItemsSelectionVisible) {
                    SelectionBar(
                        state.isDeleteEnabled,
                        state.isAllSelected,
                        {
                            // One control toggles: with isAllSelected = false it calls
                            // onClickSelectAll, and with true it calls onClickUnselectAll. The
                            // caller must update isAllSelected for the next tap to flip.
                            if (!state.isAllSelected) {
                                onClickSelectAll()
                            } else {
                                onClickUnselectAll()
                            }
                        },
                        onClickShowDeleteConfirmDialog
                    )
                }
            }
            // The menu is drawn after the Column inside the Box, so it lies over the list. Its
            // first callback is NoOpAction, an empty callback.
            if (state.isContextMenuVisible) {
                HistoryContextMenu(
                    NoOpAction,
                    changeSessionSelectionVisibility,
                    onClickShowDeleteAllConfirmDialog,
                    onDismissContextMenu
                )
            }
            // Confirming runs onClickConfirmDeletion and dismissing runs
            // onDismissDeleteConfirmDialog; the dialog stays until the caller clears
            // isDeleteDialogVisible.
            if (state.isDeleteDialogVisible) {
                showConfirmDialog(
                    stringResource(R.string.confirm_delete_selected_sessions),
                    onClickConfirmDeletion,
                    onDismissDeleteConfirmDialog
                )
            }
            // The same pattern is used for deleting all sessions, keyed on
            // isDeleteAllDialogVisible, whose show callback is handed to the context menu.
            if (state.isDeleteAllDialogVisible) {
                showConfirmDialog(
                    stringResource(R.string.confirm_delete_all_sessions),
                    onClickConfirmDeleteAll,
                    onDismissDeleteAllConfirmDialog
                )
            }
        }
    }
}
