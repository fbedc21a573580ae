/*
 * Renders the language picker and reports analytics for it, while the caller owns the state and
 * every action. Tapping a row passes that entry to onClickSetSelection, and Submit logs the
 * selected code before calling onClickSubmit. showSetting switches between two layouts. From
 * settings, the bar is centered and has a back arrow wired to onClickBack. On first open there is
 * no back arrow and the title uses the larger display style.
 */
package app.language.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ai.LanguageOption
import app.analytics.util.AnalyticsLogger
import app.language.LanguageItem
import app.theme3.AppTypography
import app.draw.shadow.screenBackground
import com.open.smart.ai.chatbot.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionScreen(
    showSetting: Boolean,
    state: LanguageSelectionState,
    onClickSetSelection: (LanguageOption) -> Unit,
    onClickSubmit: () -> Unit,
    onClickBack: () -> Unit
) {

    // Read here because the click lambdas below run outside composition, where LocalContext cannot
    // be read.
    val context = LocalContext.current

    // Keyed on showSetting, so the show event fires when the screen enters composition and again
    // only if showSetting changes, not on every recomposition.
    LaunchedEffect(showSetting) {
        // For example, showSetting = true logs from = setting, and false logs from = first_open.
        val from = if (showSetting) "setting" else "first_open"
        AnalyticsLogger.logEvent(context, "lang_show", hashMapOf("from" to from))
    }

    // The transparent container and zero content insets stop the Scaffold from drawing or
    // insetting anything itself, so the Box below draws the background and applies the system bar
    // padding.
    Scaffold(
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            if (showSetting) {
                // In settings mode the back arrow lets the user leave without submitting.
                CenterAlignedTopAppBar(
                    navigationIcon = {
                        IconButton(onClick = onClickBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        TextButton(onClick = {
                            val selected =
                                state.languages.find { it.isSelected }?.language?.code ?: ""
                            AnalyticsLogger.logEvent(context, "lang_click_submit", hashMapOf("code" to selected))
                            onClickSubmit()
                        }) {
                            Text(
                                text = stringResource(R.string.submit),
                                style = AppTypography.labelMedium
                            )
                        }
                    },

                    title = {
                        Text(
                            text = stringResource(R.string.language),
                            style = AppTypography.displayMedium
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            } else {
                // First-open mode has no back arrow, so Submit is the only way forward. Its
                // handler matches the settings one: it logs the code of the first entry with
                // isSelected set, or an empty string when none is set, and only then calls
                // onClickSubmit.
                TopAppBar(
                    actions = {
                        TextButton(onClick = {
                            val selected =
                                state.languages.find { it.isSelected }?.language?.code ?: ""
                            AnalyticsLogger.logEvent(context, "lang_click_submit", hashMapOf("code" to selected))
                            onClickSubmit()
                        }) {
                            Text(
                                text = stringResource(R.string.submit),
                                style = AppTypography.labelMedium
                            )
                        }
                    },

                    title = {
                        Text(
                            text = stringResource(R.string.language),
                            style = AppTypography.displayLarge
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        }
    ) { padding ->
        Box(
            modifier = (
                Modifier.fillMaxSize().screenBackground().then(Modifier.padding(padding)).statusBarsPadding()
            ).navigationBarsPadding()
        ) {
            // Only horizontal padding is set here, because the list's content padding supplies the
            // vertical spacing.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                // Takes all the remaining height, so the list scrolls inside the area left after
                // the bars and insets.
                LazyColumn(
                    modifier = Modifier.fillMaxHeight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(vertical = 8.dp)
                ) {
                    // Rows are keyed by language code, so codes in state.languages must be unique
                    // or LazyColumn throws. Stable keys also keep each row's state tied to its
                    // language when the list changes. NoLanguageMapper gives every row the same
                    // null content type.
                    items(
                        state.languages,
                        key = { it.language.code },
                        contentType = NoLanguageMapper) { item ->
                        LanguageItem(langItem = item, onClick = { onClickSetSelection(item) })
                    }
                }
            }
        }
    }
}
