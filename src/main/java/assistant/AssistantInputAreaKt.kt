/*
 * Builds the assistant input screen: a scrolling form with the chosen option card, a text box,
 * tone chips and length chips, and a generate button kept at the bottom. Every value shown is read
 * from the passed AssistantScreenState, and every change goes back out through the callback
 * parameters. Apart from the scroll position, the composable keeps no state of its own. The
 * loading flag locks the text box and replaces the button with a label that does nothing. Whether
 * the text is blank decides if the button acts and how it looks.
 */
package assistant

import app.analytics.util.AnalyticsLogger
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.options.showOptionCard
import app.chat2.ReplyTone
import app.chat2.TextLength
import app.draw.shadow.buttonBackground
import app.theme3.AppTypography
import app.theme3.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssistantInputArea(
    state: AssistantScreenState,
    clearFocus: () -> Unit,
    setTone: (ReplyTone) -> Unit,
    setContentLength: (TextLength) -> Unit,
    onClickGenerate: () -> Unit,
    onTextChange: (TextFieldValue) -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, this logs once when the screen enters composition. It uses the category id
    // and option id as they are at that moment, and later changes to either do not log again.
    LaunchedEffect(Unit, block = {
        AnalyticsLogger.logEvent(
            context = context,
            name = "assistant_show",
            params = hashMapOf("type_name" to state.currentCatId, "id_options" to state.categoryOption.id)
        )
    })
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures { clearFocus() }
                }.padding(top = 8.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the form all the height the button does not use, so the form scrolls
        // while the button stays at the bottom of the outer column.
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
            showOptionCard(
                state.categoryOption,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            )
            Spacer(Modifier.height(20.dp))
            Text(
                stringResource(R.string.write_about),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.headlineSmallEmphasized
            )
            Spacer(Modifier.height(12.dp))
            // Border color depends on whether any text has been entered yet
            Surface(
                modifier = Modifier.heightIn(min = 96.dp).padding(horizontal = 16.dp),
                shape = RoundedCornerShape(6.dp),
                color = ThemeColors.inputBackground,
                border = BorderStroke(
                    1.dp,
                    if (state.textFieldVal.text.isEmpty()) ThemeColors.colorSlot39 else ThemeColors.colorSlot95
                )
            ) {
                // With enabled tied to isLoading, the text cannot be edited while a result is
                // generated. Past six lines the field scrolls inside itself. The decoration box
                // draws only the field, with no placeholder.
                BasicTextField(
                    value = state.textFieldVal,
                    onValueChange = { onTextChange(it) },
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    enabled = !state.isLoading,
                    textStyle = AppTypography.bodyLarge,
                    maxLines = 6,
                    cursorBrush = SolidColor(ThemeColors.cursorColor),
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.tone),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.headlineSmallEmphasized,
            )
            Spacer(Modifier.height(12.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip is keyed by its tone, so chip identity stays stable across
                // recompositions.
                val toneItems = ReplyTone.values().toList()
                ToneItemsContent(toneItems, state, setTone)
            }
            Spacer(Modifier.height(20.dp))
            Text(
                stringResource(R.string.length),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.headlineSmallEmphasized
            )
            Spacer(Modifier.height(12.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // values() returns the constants in declaration order, which is also the chip
                // order. Each key comes from name, which differs for every enum constant, so no
                // two items share a key.
                val contentLengthItems = TextLength.values().toList()
                items(items = contentLengthItems, key = { it.name }) { contentLength ->
                    ContextLengthItems(contentLengthItems, state, setContentLength, 0)(this, contentLengthItems.indexOf(contentLength))
                }
            }
            Spacer(Modifier.height(8.dp))
        }
            // While loading, the plain card below has no onClick, so no tap reaches
            // onClickGenerate.
            if (!state.isLoading) {
                // This card is clickable even when the text is blank. Then the check inside the
                // handler stops the tap from doing anything.
                Card(
                    onClick = {
                        // Generating is only possible when some non-blank text was entered
                        if (!state.textFieldVal.text.isBlank()) {
                            clearFocus()
                            onClickGenerate()
                        }
                    },
                    modifier = Modifier.height(48.dp).padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // This uses the same blank check as the click handler, so the look and the
                    // behaviour agree. Text like "   " gets the disabled colours and a tap does
                    // nothing, while "a" gets the normal button background.
                    if (!state.textFieldVal.text.isBlank()) {
                        Box(
                            Modifier.fillMaxSize().buttonBackground(),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(text = stringResource(R.string.generate), style = AppTypography.button)
                            }
                        }
                    } else {
                        Box(
                            Modifier.fillMaxSize().background(ThemeColors.disabledButtonBackground),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = stringResource(R.string.generate),
                                    style = AppTypography.button.copy(color = ThemeColors.disabledButtonText)
                                )
                            }
                        }
                    }
                }
            } else {
                Card(
                    modifier = Modifier.height(48.dp).padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The loading label uses the default text style, not the button style used
                        // by the other two states.
                        Text(text = stringResource(R.string.generate))
                    }
                }
            }

    }
}
