/*
 * Shows a modal bottom sheet for choosing a voice language, with a search box, a language list
 * that ticks the selected entry, and Cancel and Apply buttons. VoiceLanguageSelectionArea ties it
 * to a Hilt view model: it collects the model's state, seeds the selection once when it enters
 * composition, and turns each sheet callback into a VoiceLanguageEvent plus an analytics event.
 * VoiceLanguageSelectionBottomSheet keeps no state of its own and draws only from the state it is
 * given, so typed text and taps appear only after the view model emits a new state. Apply passes
 * the latest state.selectedLang to the caller.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import app.analytics.util.AnalyticsLogger
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.open.smart.ai.chatbot.R
import app.ai.Language2 as VoiceLanguage
import app.theme3.ThemeColors
import app.theme3.AppTypography.bodyLargeSecondary
import app.theme3.AppTypography.headlineSmallVariant
import extensions.getStringResId
import app.ralberex.ui.RalbeRexSheetLambdas
import app.ralberex.ui.VoiceLanguageSelectionSheetState

/**
 * Wraps the sheet with its view model and analytics; the focusRequester parameter is not passed to
 * the sheet, which creates its own.
 */
@Composable
fun VoiceLanguageSelectionArea(
    currentLang: VoiceLanguage,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit,
    onApplySelectedLang: (VoiceLanguage) -> Unit,
) {
    val context = LocalContext.current
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so it can
    // outlive one showing of the sheet; the effect below reseeds the selection on each entry.
    val viewModel = hiltViewModel<VoiceLanguageSelectionSheetViewModel>()

    // Collection pauses while the lifecycle is below STARTED, so state can lag until the screen is
    // visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this runs once per entry into composition; if currentLang changes while the
    // sheet is shown, the selection is not reseeded.
    LaunchedEffect(Unit) {
        // Passes true here, unlike the false sent for user taps in onClickSelectLang, so the view
        // model can tell the initial seed apart from a tap; ClearEvent is sent only after it.
        viewModel.onEvent(VoiceLanguageEvent.LanguageSelected(currentLang, true))
        viewModel.onEvent(VoiceLanguageEvent.ClearEvent)
        AnalyticsLogger.logEvent(context, "tab_voice_show_lang", null)
    }

    // The apply callback reads the delegated state when it is clicked, not when it is composed, so
    // it always sends the newest selectedLang. It does not close the sheet itself.
    VoiceLanguageSelectionBottomSheet(
        state = state,
        onDismiss = onDismiss,
        onQueryTextChangeAndFilter = { textFieldValueState, displayedLanguage ->
            viewModel.onEvent(
                VoiceLanguageEvent.LoadLanguage(
                    textFieldValueState,
                    displayedLanguage,
                ),
            )
        },
        onClickSelectLang = {
            AnalyticsLogger.logEvent(context, "tab_voice_chose_lang", null)
            viewModel.onEvent(VoiceLanguageEvent.LanguageSelected(it, false))
        },
        onApplySelectedLang = {
            AnalyticsLogger.logEvent(context, "tab_voice_apply_lang", null)
            onApplySelectedLang.invoke(state.selectedLang)
        },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoiceLanguageSelectionBottomSheet(
    state: VoiceLanguageSelectionSheetState,
    onDismiss: () -> Unit,
    onQueryTextChangeAndFilter: (
        textFieldValue: TextFieldValue,
        displayedLangList: Map<VoiceLanguage, String>,
    ) -> Unit,
    onClickSelectLang: (VoiceLanguage) -> Unit,
    onApplySelectedLang: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so that one requester stays attached to the search field across recompositions.
    val focusRequester = remember { FocusRequester() }

    // State quản lý bottom sheet, bỏ qua trạng thái mở một phần
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )

    // onDismissRequest fires on a swipe down, an outside tap or the back press; the Cancel button
    // routes to the same onDismiss.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss.invoke()
        },
        sheetState = sheetState,
        containerColor = ThemeColors.bottomSheetBgColor,
        dragHandle = RalbeRexSheetLambdas.topBarIconLambda,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.select_language),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = bodyLargeSecondary,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Surface(
                modifier = Modifier,
                shape = RoundedCornerShape(6),
                color = ThemeColors.searchBoxBgColor,
                // Viền chỉ hiện rõ khi ô tìm kiếm có nội dung
                border =
                    if (state.queryTextFieldValue.text.isEmpty()) {
                        // A zero-width transparent stroke keeps the same shape without drawing a
                        // visible edge; typing one character switches to the 1dp themed border.
                        BorderStroke(0.dp, Color.Transparent)
                    } else {
                        BorderStroke(1.dp, ThemeColors.searchBoxBorderColor)
                    },
            ) {
                // Remembered so the LaunchedEffect keyed on it starts once and is cancelled when
                // the Surface leaves composition.
                val interactionSource = remember { MutableInteractionSource() }
                LaunchedEffect(interactionSource) {
                    // Shares the same source as the TextField below, so the collector receives the
                    // field's press, focus and other interactions.
                    interactionSource.ProcessLangCollectCoroutine()
                }
                // Controlled field: onValueChange does not set any local value, so typed text is
                // shown only once the view model puts it into queryTextFieldValue.
                TextField(
                    value = state.queryTextFieldValue,
                    onValueChange = LocalizedLangMapper(onQueryTextChangeAndFilter, context),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .onFocusChanged(IgnoreLangChangeLambda),
                    interactionSource = interactionSource,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives the list the height that remains after the title, search box and
            // button row, so the buttons stay on screen with long lists; drawWithContent only
            // calls drawContent, so it draws the content unchanged.
            LazyColumn(
                modifier =
                    Modifier
                        .drawWithContent { drawContent() }
                        .weight(1f),
            ) {
                // Items have no keys, so rows are identified by position. Row order follows the
                // list's order.
                state.displayedLangList
                    .forEach { lang: VoiceLanguage ->
                        item {
                            // Selection uses equals on VoiceLanguage, so at most the entries equal
                            // to selectedLang show a tick.
                            LanguageItem(
                                lang = lang,
                                isSelected = state.selectedLang == lang,
                                onClickSelectLang = { onClickSelectLang.invoke(lang) },
                            )
                        }
                    }
            }
            // Both buttons take weight 1f, so they split the width equally around the 16dp gap.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
            ) {
                // Cancel sends nothing to the view model; the chosen language is dropped unless
                // Apply was pressed.
                Button(
                    onClick = { onDismiss.invoke() },
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = { Column(content = RalbeRexSheetLambdas.cancelButtonLambda) },
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The callback is passed straight through; the analytics log and the read of
                // selectedLang happen in VoiceLanguageSelectionArea.
                Button(
                    onClick = onApplySelectedLang,
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    content = { Column(content = RalbeRexSheetLambdas.applyButtonLambda) },
                )
            }
        }
    }
}

/**
 * One list row: the language name, a tick when selected, and a thin divider underneath.
 */
@Composable
fun LanguageItem(
    lang: VoiceLanguage,
    isSelected: Boolean,
    onClickSelectLang: () -> Unit,
) {
    // padding comes before clickable, so the 16dp start inset lies outside the click and ripple
    // area.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .clickable { onClickSelectLang.invoke() },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(lang.getStringResId()),
                modifier = Modifier.padding(vertical = 16.dp),
                style = headlineSmallVariant,
            )
            // Unselected rows draw nothing in this slot, so the 16dp vertical text padding alone
            // sets the row height.
            if (isSelected) {
                // Padding inside size shrinks the drawing area: 38dp minus 12dp end padding leaves
                // a 26dp-wide tick, 12dp from the row's end.
                Icon(
                    painter = painterResource(R.drawable.ic_tick_green_lang),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(38.dp)
                            .padding(end = 12.dp),
                    tint = ThemeColors.tickGreen,
                )
            }
        }
        // Đường phân cách giữa các ngôn ngữ
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(0.2.dp)
                    .background(Color.Gray),
        )
    }
}
