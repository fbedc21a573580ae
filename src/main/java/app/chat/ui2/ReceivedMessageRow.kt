/*
 * Shows one received answer as a bubble, with an optional time line and, once typing ends, like
 * and dislike icons plus the engine label. The row keeps only the partly typed text. The time
 * visibility, the rating and the dialogs all belong to the caller, and each tap reports the wanted
 * new value through a callback. The typewriter effect writes typedText step by step and calls
 * onFinishTypewriting only when the full text is shown; the caller is expected to turn
 * isTypewriterActivated off after that, which enables the clicks and the rating row.
 */
package app.chat.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ai.ChatEngine
import app.ai.Feedback
import app.chat2.ShownChatBubble
import app.theme3.AppTypography
import app.theme3.ThemeColors
import kotlinx.coroutines.delay

/**
 * The received-answer bubble of the chat lists: the answer (typed out while isTypewriterActivated),
 * its time when shown, the engine that gave it, and like / dislike.
 * A tap toggles the time, a long press opens the message popup, the engine label its info dialog.
 * previousMessage (the question answered) and isFreeUserBehaviorActivated are taken for the
 * callers' sake; the row draws the answer alone.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceivedMessageRow(
    text: String,
    likenessTriState: Feedback,
    previousMessage: ShownChatBubble?,
    chatEngine: ChatEngine?,
    convertedTime: String,
    isDateTimeShown: Boolean,
    isTypewriterActivated: Boolean,
    isFreeUserBehaviorActivated: Boolean?,
    onClickChangeTimeVisibility: (isVisible: Boolean) -> Unit,
    onClickChangeChatEngineInfoDialogVisibility: (isShown: Boolean) -> Unit,
    onFinishTypewriting: () -> Unit,
    onClickLike: (isActivated: Boolean) -> Unit,
    onClickDislike: (isActivated: Boolean) -> Unit,
    incrementLikedAnswers: () -> Unit,
    incrementDislikedAnswers: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Keyed on text, so a new answer starts over: empty when it will be typed out, otherwise the
    // full text.
    var typedText by remember(text) { mutableStateOf(if (isTypewriterActivated) "" else text) }

    // Types the answer out a word at a time, then reports the end once.
    LaunchedEffect(text, isTypewriterActivated) {
        // Without the typewriter the whole text appears at once and onFinishTypewriting is not
        // called.
        if (!isTypewriterActivated) {
            typedText = text
            return@LaunchedEffect
        }
        // The text is split on single spaces, so "Hi there you" shows "Hi_", then "Hi there_",
        // then "Hi there you_", 45 ms apart. Repeated spaces give empty words that the join puts
        // back.
        val words = text.split(" ")
        words.forEachIndexed { index, _ ->
            typedText = words.take(index + 1).joinToString(" ") + "_"
            delay(45)
        }
        // This drops the trailing underscore. If the effect is cancelled during a delay, because a
        // key changed or the row left composition, this line and the finish callback never run.
        typedText = text
        onFinishTypewriting()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, top = 2.dp, end = 40.dp, bottom = 2.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The bottom-start corner stays square. The shadow comes before the clip so it is
            // drawn outside the shape. Tap and long press are disabled while the text is typing.
            TwoPassLayout(
                Modifier
                    .shadow(1.dp, RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                    .clip(RoundedCornerShape(8.dp, 8.dp, 8.dp, 0.dp))
                    .background(ThemeColors.colorSlot39)
                    .combinedClickable(
                        enabled = !isTypewriterActivated,
                        onClick = { onClickChangeTimeVisibility(!isDateTimeShown) },
                        onLongClick = onLongClick,
                    )
            ) {
                // The typography entry is split into parts because ChatText takes them separately.
                val style = AppTypography.titleSmallEmphasized
                ChatText(
                    Modifier.padding(8.dp),
                    Modifier.padding(0.dp),
                    typedText,
                    style.color,
                    style.fontSize,
                    style.fontStyle,
                    style.fontWeight,
                    style.fontFamily,
                    lineHeight = style.lineHeight
                )
                // The time line appears only while the caller passes isDateTimeShown; a tap asks
                // for the opposite value.
                if (isDateTimeShown) {
                    Text(
                        text = convertedTime,
                        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 4.dp),
                        color = Color.LightGray,
                        textAlign = TextAlign.End,
                        style = AppTypography.labelLargeEmphasized
                    )
                }
            }
        }
        // Rating and the engine label wait until the answer is fully typed.
        if (!isTypewriterActivated) {
            Row(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A second tap on the same rating clears it and is not counted again.
                Icon(
                    imageVector = Icons.Filled.ThumbUp,
                    contentDescription = "like",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            // Switching from DISLIKE to like counts a like and calls
                            // onClickLike(true). Tapping while LIKE calls onClickLike(false)
                            // without counting. The count always happens before the callback.
                            if (likenessTriState != Feedback.LIKE) incrementLikedAnswers()
                            onClickLike(likenessTriState != Feedback.LIKE)
                        },
                    tint = if (likenessTriState == Feedback.LIKE) ThemeColors.colorSlot32 else ThemeColors.colorSlot40
                )
                // The dislike icon is the thumb-up icon turned 180 degrees.
                Icon(
                    imageVector = Icons.Filled.ThumbUp,
                    contentDescription = "dislike",
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(180f)
                        .clickable {
                            // Same rule as the like icon: a count only when moving to DISLIKE, and
                            // false when clearing it.
                            if (likenessTriState != Feedback.DISLIKE) incrementDislikedAnswers()
                            onClickDislike(likenessTriState != Feedback.DISLIKE)
                        },
                    tint = if (likenessTriState == Feedback.DISLIKE) ThemeColors.colorSlot32 else ThemeColors.colorSlot40
                )
                // A tap asks only to show the engine info dialog; hiding it is left to the caller.
                if (chatEngine != null) {
                    Text(
                        text = chatEngine.engine.modelName,
                        modifier = Modifier.clickable { onClickChangeChatEngineInfoDialogVisibility(true) },
                        color = Color.LightGray,
                        style = AppTypography.labelLargeEmphasized
                    )
                }
            }
        }
    }
}
