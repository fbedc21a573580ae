/*
 * Builds the search row of the language sheet: a single-line text field, then a search icon and a
 * trailing gap. Each edit goes through LocalizedLangMapper, which hands the new value and a map
 * from language to localized name to onSelect. SearchPlaceholder draws a hint while the query is
 * empty.
 */
package com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.ai.Language2 as Language
import app.theme3.AppTypography
import app.theme3.ThemeColors
import app.ralberex.ui.VoiceLanguageSelectionSheetState

/**
 * focusRequester is attached to the field so callers can move focus into it, and context resolves
 * the language names.
 */
@Composable
fun RalbeRexSelectContent(
    focusRequester: FocusRequester,
    state: VoiceLanguageSelectionSheetState,
    onSelect: (TextFieldValue, Map<Language, String>) -> Unit,
    context: Context
) {

    // The field's weight makes it take the width left over after the icon and the 16 dp spacer.
    Row(Modifier.fillMaxWidth(1f)) {

        // Remembered so the same source survives recompositions; it keys the effect below and is
        // handed to the text field, which links the two.
        val interactionSource = remember { MutableInteractionSource() }

        // Watches the search field's interactions while it is shown
        LaunchedEffect(interactionSource) {
            interactionSource.ProcessLangCollectCoroutine()
        }

        // The field is controlled: if onSelect never leads to a new queryTextFieldValue, typed
        // characters are dropped on the next recomposition.
        BasicTextField(
            state.queryTextFieldValue,
            // Called for every text field val change:
            // localizes the supported languages and passes them on.
            onValueChange = LocalizedLangMapper(onSelect, context),
            modifier = Modifier
                .weight(1f)
                .padding(12.dp)
                .focusRequester(focusRequester)
                .onFocusChanged(IgnoreLangChangeLambda),
            textStyle = AppTypography.monospaceLabel,
            // The search is always enabled
            enabled = true,
            readOnly = false,
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions.Default,
            keyboardActions = KeyboardActions.Default,
            maxLines = 1,
            minLines = 1,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(ThemeColors.secondary),
            decorationBox = SearchPlaceholder(state),
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_search_gray),
            contentDescription = null,
            tint = ThemeColors.grey,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable(onClick = NoOpAction)
        )

        // Keeps the icon 16 dp from the row's end edge.
        Spacer(Modifier.width(16.dp))
    }
}
