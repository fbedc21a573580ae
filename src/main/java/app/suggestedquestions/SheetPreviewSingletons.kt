/*
 * Holds composable lambdas that preview the suggested-questions UI, each created once and shared.
 * The main lambda centres a checkbox row and a button. The button toggles a flag that adds the
 * suggested-questions bottom sheet to composition, and dismissing the sheet clears that flag. The
 * other lambdas render one question item and one topic section, with callbacks that do nothing.
 */
package app.suggestedquestions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.prompts.PromptCatalog
import app.theme3.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
internal object SheetPreviewSingletons {
    /**
     * Drag handle at the default size, tinted with the theme's handle colour.
     */
    val sheetLambda: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(color = ThemeColors.dragHandleColor)
    }

    /**
     * Puts 16dp of vertical space between list items.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text("Show Bottom Sheet")
    }

    /**
     * The show flag is saveable, so it survives configuration changes. The skip flag uses plain
     * remember and goes back to false when the state is recreated.
     */
    val sheetContentLambda: @Composable () -> Unit = {
        val showBottomSheet = rememberSaveable { mutableStateOf(false) }
        val skipPartiallyExpanded = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = skipPartiallyExpanded.value
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.toggleable(
                    value = skipPartiallyExpanded.value,
                    role = Role.Checkbox,
                    onValueChange = { checked -> skipPartiallyExpanded.value = checked }
                )
            ) {
                // onCheckedChange is null because the Row's toggleable handles the tap, so the
                // whole row, label included, is one checkbox-role target.
                Checkbox(checked = skipPartiallyExpanded.value, onCheckedChange = null)
                Spacer(modifier = Modifier.width(16.dp))
                Text("Skip Half Expanded State")
            }

            // Each tap flips the flag, so a second tap removes the sheet again.
            Button(
                onClick = { showBottomSheet.value = !showBottomSheet.value },
                content = buttonLambda
            )
        }

        if (showBottomSheet.value) {
            // Shown with one topic and no-op question taps. onDismissRequest resets the flag so
            // the sheet leaves composition.
            showSuggestedQuestionsBottomSheet(
                topics = listOf(PromptCatalog.healthCategory),
                isCompact = false,
                onClickDemoQuestion = NoOpItemLambda,
                onDismissRequest = { showBottomSheet.value = false }
            )
        }
    }

    /**
     * Reads the fifth marketing prompt, so that list must hold at least five entries or this
     * throws.
     */
    val selectedLambda: @Composable () -> Unit = {
        showQuestionItem(
            question = PromptCatalog.marketingPrompts[4],
            onClick = NoOpAction
        )
    }

    /**
     * Previews the film topic section and ignores question taps.
     */
    val filterLambda: @Composable () -> Unit = {
        showTopicSection(
            topic = PromptCatalog.filmCategory,
            onClickDemoQuestion = IgnoreItemLambda
        )
    }
}
