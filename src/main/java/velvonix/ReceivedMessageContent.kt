/*
 * Renders the action popup for a received chat answer: a row of two rating icons above a shared
 * ActionButtons row. Rating clicks first bump the matching answer counter, then report the choice
 * with the bubble's timestamp. Copy and share read the bubble's text directly, while read-aloud
 * only flips isSpeaking and leaves playback to whatever observes that state. isTtsPlaying goes to
 * ActionButtons unchanged.
 */
package velvonix

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ai.Feedback
import app.chat2.ShownChatBubble
import app.theme3.ThemeColors

/**
 * The popup's body: like and dislike for the answer, then the read-aloud, copy and share actions.
 * Read-aloud toggles isSpeaking, which the popup's effect turns into speech.
 */
@Composable
fun ReceivedMessageContent(
    shownChatBubble: ShownChatBubble,
    onClickLike: (isSelected: Boolean, timestamp: Long) -> Unit,
    onClickDislike: (isSelected: Boolean, timestamp: Long) -> Unit,
    incrementLikeAnswers: () -> Unit,
    incrementDislikeAnswers: () -> Unit,
    isTtsPlaying: Boolean,
    isSpeaking: MutableState<Boolean>,
    context: Context,
    clipboard: ClipboardManager
) {
    Column(
        modifier = Modifier.padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both thumbs sit 16 dp apart. The dislike is the same ThumbUp vector turned over, so the
        // two stay matched in size and style.
        Row(
            modifier = Modifier.padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A bubble already rated the same way is not counted again.
            Icon(
                imageVector = Icons.Filled.ThumbUp,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .clickable {
                        // Counting runs before onClickLike, while likenessTriState still holds the
                        // rating from before this tap.
                        if (shownChatBubble.likenessTriState != Feedback.LIKE) incrementLikeAnswers()
                        // This call always passes true, so the popup itself never reports a
                        // deselection.
                        onClickLike(true, shownChatBubble.timeStamp)
                    },
                tint = if (shownChatBubble.likenessTriState == Feedback.LIKE) ThemeColors.colorSlot32 else ThemeColors.colorSlot40
            )
            // The same icon, rotated 180 degrees, serves as the dislike button.
            Icon(
                imageVector = Icons.Filled.ThumbUp,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .rotate(180f)
                    .clickable {
                        // Mirrors the like path. DISLIKE is counted only when the bubble was not
                        // already disliked, and is then reported with isSelected true.
                        if (shownChatBubble.likenessTriState != Feedback.DISLIKE) incrementDislikeAnswers()
                        onClickDislike(true, shownChatBubble.timeStamp)
                    },
                tint = if (shownChatBubble.likenessTriState == Feedback.DISLIKE) ThemeColors.colorSlot32 else ThemeColors.colorSlot40
            )
        }
        Spacer(Modifier.height(12.dp))
        // hideTts false keeps read-aloud visible, and onClickTts toggles isSpeaking, so a second
        // tap turns speech back off. Share wraps ACTION_SEND in a chooser and adds
        // FLAG_ACTIVITY_NEW_TASK because context may not be an Activity.
        ActionButtons(
            isTtsPlaying = isTtsPlaying,
            hideTts = false,
            onClickTts = { isSpeaking.value = !isSpeaking.value },
            onClickCopy = {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", shownChatBubble.text))
            },
            onClickShare = {
                val send = Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT, shownChatBubble.text)
                    .setType("text/plain")
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        )
    }
}
