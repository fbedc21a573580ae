/*
 * Lays out the assistant category screen: a transparent top app bar, a horizontal row of category
 * chips, a vertical option list under it, and an optional ad banner above or below both. Whether a
 * banner shows is worked out once for each isPremium value, and its position is kept in Compose
 * state. The chip row and the option list get the same LazyListState and coroutine scope, so the
 * row's content builder can act on the list below it. Taps are never handled here; they go to the
 * callbacks the caller passes in, and the screen logs a single analytics event when it first
 * appears.
 */
package app.upgrade.list

import app.analytics.util.AnalyticsLogger
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.material3.TopAppBarDefaults
import app.ads.AdBannerContent
import app.ads2.BannerPosition
import app.ads2.AdsLoader
import kotlinx.coroutines.launch
import app.draw.shadow.screenBackground
import app.ai.CategoryOption
import app.presentation.settings.SharedState

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AssistantCategoryListScreen(
    state: AssistantCategoryListScreenState,
    sharedState: SharedState,
    isPremium: Boolean?,
    rewardCount: Int,
    onClickOption: (CategoryOption) -> Unit,
    showDailyRewardDialog: () -> Unit,
    onClickNavigateToSettings: () -> Unit,
    setSelectedCatId: (String) -> Unit,
) {
    // The Activity casts below need this context to be an Activity, or they throw.
    val context = LocalContext.current

    // This is recomputed only when isPremium changes. A null isPremium counts as not premium, so
    // null or false asks AdsLoader about "banner_assistant", while true gives false without
    // asking.
    val showBanner = remember(isPremium) {
        if (isPremium != true) {
            AdsLoader.hasEnabledAd(context as Activity, "banner_assistant")
        } else {
            false
        }
    }

    // Holds either the banner position or the "null" marker when no banner is shown.
    val bannerPosition = remember(showBanner) {
        // Keyed on showBanner, so the position is fetched again only when showBanner flips.
        // Holding it in mutable state makes the banner checks below recompose when it changes.
        mutableStateOf(
            if (showBanner) {
                AdsLoader.getBannerPosition(context as Activity, "banner_assistant")
            } else {
                "null"
            }
        )
    }

    // The Unit key means this logs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        AnalyticsLogger.logEvent(
            context,
            "tab_assistant_show",
            null,
        )
    }

    // With zero contentWindowInsets, the paddingValues passed to the content hold only the space
    // the top bar takes.
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = ComposableSingletons.titleComposable,
                    navigationIcon = ComposableSingletons.emptyComposable,
                    actions = {
                        TopBarContent(isPremium, sharedState, rewardCount, context, showDailyRewardDialog, onClickNavigateToSettings)
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues),
        ) {
            // The scope and the list state are remembered across recompositions and handed to the
            // chip row. This lets chip handlers launch work against the option list's scroll
            // position.
            val coroutineScope = rememberCoroutineScope()
            val listState = rememberLazyListState()
            Column(modifier = Modifier.fillMaxSize()) {
                // The "null" marker equals neither BannerPosition, so no banner row is composed. The
                // cast follows the equality check.
                if (bannerPosition.value == BannerPosition.TOP_BANNER) {
                    AdBannerContent("banner_assistant", bannerPosition.value as BannerPosition)
                }
                // The weight gives the lists all the height the banners leave free, so a bottom
                // banner stays on screen below them.
                Box(modifier = Modifier.weight(1f)) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The row builder receives the category state, the selected-id callback
                        // and the option list's state.
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = CategoryLazyRowContent(state, coroutineScope, setSelectedCatId, context, listState),
                        )
                        // The list fills the rest of the weighted box under the chip row. Its
                        // items come from state, and taps go to onClickOption.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(top = 20.dp, bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(20.dp),
                            content = ProductListContent(state, context, onClickOption),
                        )
                    }
                }
                // This is placed after the weighted box, so it sits at the very bottom of the
                // screen.
                if (bannerPosition.value == BannerPosition.BOTTOM_BANNER) {
                    AdBannerContent("banner_assistant", bannerPosition.value as BannerPosition)
                }
            }
        }
    }
}
