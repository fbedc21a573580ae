/*
 * Builds the theme-picker screen: a transparent centered top bar with a back button, a gradient
 * background, a pager of theme cards, page-indicator dots and an apply button. The pager opens on
 * the page given by the current theme's enumToCode(), and that one PagerState drives the card
 * scaling, the dots, and the apply button's action and label. Two LaunchedEffects react to the
 * state: one logs a screen-show analytics event once the state is ready, the other shows a toast
 * for a new error. navigateToChat runs a callback, then either opens the chat_by_session route or
 * pops the back stack.
 */
package app.theme2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.analytics.util.AnalyticsLogger
import app.draw.shadow.multiColorGradient
import app.navigation.NavigateToMainLambda
import app.theme3.ThemeColors
import app.ai.Color
import androidx.compose.ui.graphics.Color as GraphicsColor

/**
 * A composable function that displays the themes screen.
 *
 * @param state The state of the preview screen.
 * @param onSetTheme the handler which responsible for setting new theme.
 * @param onClickBack The callback to execute when the user clicks the back button.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ThemesPreviewScreen(
    state: ThemesPreviewState,
    onSetTheme: (Color) -> Unit,
    onClickBack: () -> Unit
) {
    // The Android context is needed for analytics, toasts and the apply action; the with block
    // makes it the receiver that later code reaches as this@with.
    val context: Context = LocalContext.current
    with(context) {
        // Keyed on the ready flag, so the effect restarts whenever the flag changes; the check
        // below logs only when it is true, which happens again on each new switch to true.
        LaunchedEffect(key1 = state.isReadyForTrackingScreenAppearance) {
            if (state.isReadyForTrackingScreenAppearance) {
                // Position is one-based: a theme that enumToCode() codes as 1 is reported as "2".
                val themePosition: String = (state.currentTheme.enumToCode() + 1).toString()
                // this@with is the Context; a plain this here would be the effect's coroutine
                // scope.
                AnalyticsLogger.logEvent(
                    this@with,
                    "theme_preview_show",
                    hashMapOf("position" to themePosition, "from" to state.sourceDest)
                )
            }
        }
        // pageCount is the PagerPageCount object, so there are always four pages; initialPage only
        // applies when the state is first created, so a later currentTheme change does not move
        // the pager.
        val pagerState: PagerState = rememberPagerState(
            initialPage = state.currentTheme.enumToCode(),
            pageCount = PagerPageCount
        )
        // Keyed on the error value, so a toast shows once per new error; the same message set
        // twice in a row does not restart the effect, and a null error shows nothing.
        LaunchedEffect(key1 = state.error) {
            state.error?.let { error ->

                Toast.makeText(this@with, error, Toast.LENGTH_SHORT).show()
            }
        }

        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = ThemesPreviewSingletons.titleContent,
                    navigationIcon = { BackButtonContent(onClickBack) },
                    actions = ThemesPreviewSingletons.topBarContent,
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = GraphicsColor.Transparent)
                )
            }
        ) { paddingValues: PaddingValues ->
            val matchWidthFraction = 1f
            // The gradient modifier comes before padding(paddingValues), so it covers the whole
            // Box, not just the padded inner area.
            Box(
                modifier = Modifier
                    .fillMaxWidth(matchWidthFraction)
                    .multiColorGradient().padding(paddingValues)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 36.dp)
                ) {
                    // weight(1f) gives this column the height left after the 32 dp spacer and the
                    // 48 dp button; the pager inside is weighted again, so it yields room to the
                    // 20 dp spacer and the 8 dp dot row.
                    Column(modifier = Modifier.fillMaxSize().weight(1f)) {
                        ThemePagerContent(pagerState = pagerState)
                        Spacer(modifier = Modifier.height(20.dp))
                        // One indicator dot per theme page, the current page highlighted
                        Row(
                            modifier = Modifier.height(8.dp).fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The dot count is a literal 4, separate from PagerPageCount; change
                            // both together.
                            repeat(4) { dotIndex ->
                                val dotColor = if (pagerState.currentPage == dotIndex) {
                                    // White marks the page the pager reports as current; every
                                    // other dot uses the inactive color.
                                    GraphicsColor.White
                                } else {
                                    ThemeColors.inactiveDotColor
                                }
                                // Padding comes before clip, so each dot is an 8 dp circle with an
                                // unpainted 6 dp gap on each side.
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .clip(CircleShape)
                                        .background(dotColor)
                                        .size(8.dp)
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // The click handler is built from the context, the pager state, the screen
                    // state and onSetTheme, and it is created again on each recomposition.
                    Button(
                        onClick = ApplyThemeAction(context, pagerState, state, onSetTheme),
                        modifier = Modifier.height(48.dp).padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        // ThemeCardContent2 is built from the pager state, and its result is
                        // invoked right away to fill the button.
                        Column { ThemeCardContent2(pagerState)() }
                    }
                }
            }
        }
    }

}

/**
 * Extension function which runs a callback and then either opens the chat by session or pops the back stack.
 *
 * @param redirectToChatWiNewSession A flag indicating whether to redirect to the chat session or not.
 * @param onBackNavigationCallback callback invoked before navigating.
 */
fun NavHostController.navigateToChat(
    redirectToChatWiNewSession: Boolean,
    onBackNavigationCallback: () -> Unit,
) {
    // The callback runs before navigating, in both branches.
    onBackNavigationCallback()
    if (redirectToChatWiNewSession) {
        // The navigation options come from NavigateToMainLambda, bound to this controller.
        navigate("chat_by_session", navOptions(NavigateToMainLambda(this)))
    } else {
        // Otherwise the controller returns to the previous destination on the back stack.
        popBackStack()
    }
}
