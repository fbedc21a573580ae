/*
 * Renders the art generator's input form from a read-only state object and reports each user
 * action through the callbacks, never changing state itself. A scrolling column holds the prompt
 * field, a horizontal list of styles and a row of three size buttons, while the generate card
 * stays pinned below it. A tap on the outer column that reaches its gesture detector calls
 * clearFocus through ArtInputClearFocusLambda. While state.isLoading is true the prompt field is
 * disabled and a spinner card replaces the generate card.
 */
package app.art

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.open.smart.ai.chatbot.R
import app.ui.labelbutton.LabeledButton
import mapper.ChatCompletionsMapper
import androidx.compose.ui.text.TextStyle
import app.draw.shadow.buttonBackground
import app.ai.QuateVik
import app.ai.ImageSize
import app.theme3.AppTypography
import app.theme3.ThemeColors

/**
 * The caller must feed the values passed to the callbacks back in through state; otherwise the
 * text field, the style outline and the size selection will not change when the screen recomposes.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ArtInputArea(
    state: ArtGeneratorScreenState,
    onPromptTextChange: (TextFieldValue) -> Unit,
    setSelectedStyle: (QuateVik) -> Unit,
    setSelectedSize: (ImageSize) -> Unit,
    clearFocus: () -> Unit,
    onClickGenerate: () -> Unit,
    onClickViewAllStyles: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so this block is not restarted on recomposition
                // and keeps the clearFocus captured in the first composition, even if the caller
                // later passes a different lambda.
                detectTapGestures(
                    onTap = ArtInputClearFocusLambda(clearFocus),
                )
            }
            .padding(top = 8.dp, bottom = 12.dp)
    ) {
        // weight(1f) gives this column all height left over after the generate card, so the card
        // stays at the bottom and only the form content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.art_prompt_label),
                style = AppTypography.labelMedium,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // heightIn keeps the box at least 96dp tall even when the prompt is empty, and the box
            // grows as the field below grows.
            Surface(
                modifier = Modifier
                    .heightIn(min = 96.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(6.dp),
                color = ThemeColors.surface,
                // the border turns to the accent color once a prompt has been typed
                border = BorderStroke(
                    1.dp,
                    if (state.promptTextFieldVal.text.isEmpty()) ThemeColors.gray_400 else ThemeColors.accent
                )
            ) {
                // The decorationBox draws only the bare field, with no placeholder, because the
                // Surface already supplies the border and background. Editing is disabled while
                // loading, so the prompt cannot change during a request.
                BasicTextField(
                    value = state.promptTextFieldVal,
                    onValueChange = {
                        onPromptTextChange(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    enabled = !state.isLoading,
                    textStyle = TextStyle().merge(AppTypography.titleSmall),
                    maxLines = 6,
                    cursorBrush = SolidColor(ThemeColors.primary),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.style),
                    style = AppTypography.labelMedium
                )
                // The button only forwards the click to onClickViewAllStyles, even though the list
                // below already shows every style.
                TextButton(
                    onClick = onClickViewAllStyles
                ) {
                    Text(
                        text = "See all",
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_forward),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Every QuateVik entry appears in declaration order. Enum names are unique, so the
                // names are valid distinct keys; LazyRow rejects duplicate keys.
                val styles = QuateVik.values().toList()
                items(styles, key = { it.name }) { item ->
                    val isSelected = item == state.style
                    // Only the entry equal to state.style gets the outline. The label is
                    // the raw enum name.
                    Card(
                        onClick = {
                            setSelectedStyle(item)
                        },
                        border = if (isSelected) BorderStroke(1.dp, ThemeColors.primary) else null
                    ) {
                        Text(
                            text = item.name,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            Text(
                text = stringResource(R.string.aspect_ratio),
                style = AppTypography.labelMedium,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // Each button is given fillMaxWidth(0.25f), so three buttons take 75% of the width.
            // SpaceBetween spreads the remaining quarter into two gaps, which keeps all three on
            // one row.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = 3
            ) {
                // only the first three sizes are offered here
                ImageSize.values().toList().slice(0..2).forEach { size ->
                    LabeledButton(
                        state.size == size,
                        {
                            setSelectedSize(size)
                        },
                        ChatCompletionsMapper.toRatioString(size),
                        when (size.ordinal) {
                            // The ordinal picks the icon pair. Ordinal 1 maps to 512_768 and
                            // ordinal 2 to 512_1024. Because only ordinals 0 to 2 get here, else
                            // matches only ordinal 0. The slice(0..2) above throws if ImageSize
                            // has fewer than three entries.
                            1 -> R.drawable.ic_size_512_768_selected
                            2 -> R.drawable.ic_size_512_1024_selected
                            else -> R.drawable.ic_size_512_512_selected
                        },
                        when (size.ordinal) {
                            // This mapping must stay in step with the selected-icon `when` above,
                            // so that each size switches between matching pictures.
                            1 -> R.drawable.ic_size_512_768_unselected
                            2 -> R.drawable.ic_size_512_1024_unselected
                            else -> R.drawable.ic_size_512_512_unselected
                        },
                        Modifier.fillMaxWidth(0.25f)
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }
        // While loading, the generate card is not shown at all, so onClickGenerate cannot be fired
        // a second time from this screen during a request.
        if (!state.isLoading) {
            // The onClick checks isBlank, but the prompt border turns accent for any non-empty
            // text. For example, a prompt of "  " gets an accent border, yet this card looks
            // disabled and does nothing when clicked.
            Card(
                onClick = {
                    if (!state.promptTextFieldVal.text.isBlank()) {
                        // Both callbacks fire in the same click, with the focus callback always
                        // running before generation is requested.
                        clearFocus()
                        onClickGenerate()
                    }
                },
                modifier = Modifier
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                // The same blank check as in onClick chooses the look, so appearance matches
                // behaviour. Usable prompts get the buttonBackground drawing, and blank ones get
                // the flat disabled colours.
                if (!state.promptTextFieldVal.text.isBlank()) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .buttonBackground(),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.generate),
                                style = AppTypography.labelLarge
                            )
                        }
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(ThemeColors.disabledBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.generate),
                                style = AppTypography.labelLarge.copy(color = ThemeColors.disabledText)
                            )
                        }
                    }
                }
            }
        } else {
            // This card has no onClick, so clicks during loading do nothing. The indicator sits at
            // the card's default top-start position.
            Card(
                modifier = Modifier
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
