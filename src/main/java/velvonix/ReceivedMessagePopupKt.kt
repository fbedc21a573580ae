/*
 * Shows a received chat message in a full-width dialog with read-aloud, copy and share actions.
 * ReceivedMessagePopup owns the speaking state and the clipboard service and passes both, with all
 * callbacks, to ReceivedMessageContent. It reruns ReceivedMessagePopupEffect each time isSpeaking
 * changes. Setting the flag to true starts speech, and the listener's reset to false ends the
 * cycle. ActionButtons draws the actions as a stack of cards with rounded outer corners and thin
 * dividers, and leaves every action to the lambdas it receives.
 */
package velvonix

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat2.ShownChatBubble
import app.theme3.AppTypography
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R
import androidx.compose.ui.graphics.Color

@Composable
fun ReceivedMessagePopup(
    shownChatBubble: ShownChatBubble,
    onClickLike: (isTextFromLocalAiModel: Boolean, timestamp: Long) -> Unit,
    onClickDislike: (isTextFromLocalAiModel: Boolean, timestamp: Long) -> Unit,
    incrementLikeAnswers: () -> Unit,
    incrementDislikeAnswers: () -> Unit,
    onDismiss: () -> Unit,
    isTtsPlaying: Boolean = false
) {

    // The screen width read here sizes the dialog surface below, and the popup recomposes with the
    // new width when the configuration changes.
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // Create ClipboardManager only once using remember
    val clipboard = remember {
        // The cast throws if no clipboard service is returned. Because remember has no keys, the
        // same manager is kept for as long as the popup stays in composition.
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    // Whether text-to-speech is active
    val isSpeaking = remember { mutableStateOf(false) }

    // LaunchedEffect to handle TTS speaking
    LaunchedEffect(isSpeaking.value) {
        // Keyed on isSpeaking.value, so every change cancels and reruns this block. The effect
        // only builds an engine when the value is true, so a run on false does nothing.
        ReceivedMessagePopupEffect(context, isSpeaking, shownChatBubble)
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = true)
    ) {
        // requiredWidth ignores the narrower constraints that come from the platform dialog width
        // and asks for the full screenWidthDp. Color.Transparent copied with alpha 0.8 gives black
        // at 80 percent opacity.
        Surface(
            modifier = Modifier
                .requiredWidth(configuration.screenWidthDp.dp)
                .fillMaxHeight()
                .clickable {
                    // Any tap on the surface that no child consumes closes the popup, so the
                    // dimmed area works as a tap-to-close backdrop.
                    onDismiss()
                },
            color = Color.Transparent.copy(alpha = 0.8f)
        ) {
            // The arguments are positional and must follow ReceivedMessageContent's parameter
            // order. The two like/dislike lambdas share a type, as do the two increment lambdas,
            // so swapping either pair still compiles.
            ReceivedMessageContent(
                shownChatBubble,
                onClickLike,
                onClickDislike,
                incrementLikeAnswers,
                incrementDislikeAnswers,
                isTtsPlaying,
                isSpeaking,
                context,
                clipboard
            )
        }
    }
}

/**
 * Emits its cards and dividers with no container of its own, so the caller's layout arranges them.
 * Each action is only forwarded to the lambda passed in.
 */
@Composable
fun ActionButtons(
    isTtsPlaying: Boolean,
    hideTts: Boolean,
    onClickTts: () -> Unit,
    onClickCopy: () -> Unit,
    onClickShare: () -> Unit
) {
    // When hideTts is true, the read-aloud card and its divider are left out and the copy card
    // comes first.
    if (!hideTts) {
        // A width of 191dp with 8dp start padding leaves a 183dp card set 8dp in from the start.
        // Only the top corners are rounded, so this card opens the stack.
        Card(
            modifier = Modifier
                .width(191.dp)
                .padding(start = 8.dp)
                .clickable { onClickTts() },
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            )
        ) {
            // Black is painted first and colorSlot39 over it, so any transparency in that colour
            // shows black rather than the backdrop.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .background(ThemeColors.colorSlot39)
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all the width left after the 24dp icon, which
                    // pushes the icon to the end of the row.
                    Text(
                        text = stringResource(R.string.tts_button_text),
                        modifier = Modifier.weight(1f),
                        style = AppTypography.displayMediumEmphasized
                    )
                    // The icon has its own clickable nested inside the card's, so a tap on the
                    // icon is handled here once. The unbounded 12dp ripple radius is half the 24dp
                    // icon size.
                    Icon(
                        painter = painterResource(R.drawable.ic_volume_new),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 12.dp),
                                enabled = !isTtsPlaying, // Disable button while TTS is speaking
                                onClick = { onClickTts() }
                            ),
                        tint = ThemeColors.colorSlot32
                    )
                }
            }
        }
        // padding comes before background, so the 1dp line is drawn over 183dp starting 8dp in.
        // This lines it up with the cards above and below.
        Spacer(
            modifier = Modifier
                .width(191.dp)
                .height(1.dp)
                .padding(start = 8.dp)
                .background(Color.Black)
                .background(ThemeColors.colorSlot40)
        )
    }
    // The middle card uses RoundedCornerShape(0), square corners, so it meets its neighbours
    // flush.
    Card(
        modifier = Modifier
            .width(191.dp)
            .padding(start = 8.dp)
            .clickable { onClickCopy() },
        shape = RoundedCornerShape(0)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .background(ThemeColors.colorSlot39)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.copy_button_text),
                    modifier = Modifier.weight(1f),
                    style = AppTypography.displayMediumEmphasized
                )
                // This is the same nested clickable as the read-aloud icon but with no enabled
                // flag, so copying stays available during speech.
                Icon(
                    painter = painterResource(R.drawable.ic_copy_new),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 12.dp),
                            onClick = { onClickCopy() }
                        ),
                    tint = ThemeColors.colorSlot32
                )
            }
        }
    }
    // The divider between copy and share is always drawn, even when the read-aloud card is hidden.
    Spacer(
        modifier = Modifier
            .width(191.dp)
            .height(1.dp)
            .padding(start = 8.dp)
            .background(Color.Black)
            .background(ThemeColors.colorSlot40)
    )
    // Share is last in the stack, so only its bottom corners are rounded to close the shape.
    Card(
        modifier = Modifier
            .width(191.dp)
            .padding(start = 8.dp)
            .clickable { onClickShare() },
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 4.dp,
            bottomEnd = 4.dp
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .background(ThemeColors.colorSlot39)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.share_button_text),
                    modifier = Modifier.weight(1f),
                    style = AppTypography.displayMediumEmphasized
                )
                // The icon click and the card click both call onClickShare, so tapping either part
                // of the row shares.
                Icon(
                    painter = painterResource(R.drawable.ic_share_new),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 12.dp),
                            onClick = { onClickShare() }
                        ),
                    tint = ThemeColors.colorSlot32
                )
            }
        }
    }
}
