/*
 * Renders one entry of the session history list and picks between a clickable session card and a
 * timestamp header from the session's item type. The card's behaviour turns on isSelectionMode.
 * Outside it, taps open the session through onClick and a trailing arrow is shown. Inside it, taps
 * on the card and the checkbox report a wanted selection through onClickSetSelection, and the
 * arrow is hidden. A local selection state is rebuilt whenever session.isSelected changes, so the
 * checkbox reacts at once to its own clicks and then follows the caller's stored flag.
 */
package app.chat.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat2.SessionInfo
import app.chat2.SessionItemType
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

object SessionComposables {
    @Composable
    operator fun invoke(
        session: SessionInfo,
        isSelectionMode: Boolean,
        onClick: (SessionInfo) -> Unit,
        onClickSetSelection: (isSelected: Boolean, sessionId: Long) -> Unit
    ) {
        // Only SESSION items get the interactive card; every other item type falls through to the
        // header, which shows just the timestamp and takes no clicks.
        when (session.itemType) {
            SessionItemType.SESSION -> sessionCard(session, isSelectionMode, onClick, onClickSetSelection)
            else -> sessionHeader(session)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun sessionCard(
        session: SessionInfo,
        isSelectionMode: Boolean,
        onClick: (SessionInfo) -> Unit,
        onClickSetSelection: (isSelected: Boolean, sessionId: Long) -> Unit
    ) {
        // Keyed on session.isSelected, so the state is recomputed from the caller whenever the
        // stored flag changes. Between updates the checkbox writes it directly. Example:
        // isSelected is false and the user ticks, so the local state becomes SELECTED at once;
        // when the caller later passes isSelected true, the key changes and the state is rebuilt
        // as SELECTED.
        var curSelectionState by remember(session.isSelected) {
            mutableStateOf(
                if (session.isSelected) SelectionState.SELECTED
                else SelectionState.NOT_SELECTED
            )
        }

        // In selection mode a card tap asks for the opposite of the caller's isSelected, not of
        // the local checkbox state, and leaves curSelectionState alone; the tick changes only
        // after the caller updates session.isSelected.
        Card(
            onClick = {
                if (!isSelectionMode) {
                    onClick.invoke(session)
                } else {
                    onClickSetSelection.invoke(
                        !session.isSelected,
                        session.sessionId
                    )
                }
            },
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.sessionCardBackground),
            border = BorderStroke(1.dp, ThemeColors.sessionAccent)
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the icon and texts all the width the trailing arrow leaves, so
                // long titles are cut with an ellipsis instead of pushing the arrow out.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox slides in and out with selection mode, and it sets the local
                    // state before it notifies the caller, so the tick appears without waiting for
                    // new data.
                    AnimatedVisibility(visible = isSelectionMode) {
                        Checkbox(
                            checked = curSelectionState == SelectionState.SELECTED,
                            onCheckedChange = { checked ->
                                curSelectionState =
                                    if (checked) SelectionState.SELECTED else SelectionState.NOT_SELECTED
                                onClickSetSelection.invoke(checked, session.sessionId)
                            }
                        )
                    }
                    // In selection mode this button does nothing. As a clickable child it takes
                    // the tap, so a tap on the icon neither opens the session nor toggles
                    // selection.
                    IconButton(
                        onClick = {
                            if (!isSelectionMode) {
                                onClick.invoke(session)
                            }
                        },
                        modifier = Modifier.size(40.dp),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = ThemeColors.sessionIconBackground
                        )
                    ) {
                        Icon(
                            imageVector = Icons.Default.Email,
                            contentDescription = null
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Reads index 0 without a check, so latestConversation must hold at least
                        // one bubble; an empty list throws IndexOutOfBoundsException here.
                        Text(
                            text = session.latestConversation[0].text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle.Default.merge(AppTypography.titleSmall)
                        )
                        // With exactly one bubble, for example a question with no answer yet, a
                        // placeholder string resource is shown. With two or more, the second
                        // bubble's text is shown and later bubbles are ignored.
                        Text(
                            text = if (session.latestConversation.size == 1)
                                stringResource(R.string.session_history_placeholder_text)
                            else session.latestConversation[1].text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTypography.bodySmall
                        )
                    }
                }
                // The arrow is the mirror of the checkbox: it shows only outside selection mode,
                // and a tap on it always opens the session.
                AnimatedVisibility(visible = !isSelectionMode) {
                    IconButton(
                        onClick = { onClick.invoke(session) },
                        content = ChatComposables.arrowIconLambda
                    )
                }
            }
        }
    }

    @Composable
    fun sessionHeader(
        session: SessionInfo
    ) {
        // Unlike the session card, this Card has no onClick, so the header is not clickable.
        Card(
            shape = RoundedCornerShape(42.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.sessionAccent)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Spacers on both sides give the label 4.dp of horizontal inset inside the rounded
                // header, with no vertical padding.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = session.timeStampShown.asString(),
                    style = AppTypography.labelSmall.copy(color = Color.White)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}
