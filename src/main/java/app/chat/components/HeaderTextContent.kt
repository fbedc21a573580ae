/*
 * Draws a 28 dp session header icon: a tinted built-in chat drawable when the session has no topic
 * icon URL, otherwise that remote image cropped to fill the same square.
 */
package app.chat.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import data.remote.RemoteImage
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chat2.SessionInfo
import app.theme3.ThemeColors
import com.open.smart.ai.chatbot.R

@Composable
internal fun HeaderTextContent(item: SessionInfo) {
    // Only an empty string selects the fallback; a blank but nonempty URL is still passed to
    // RemoteImage.
    if (item.topicIconUrl.isEmpty()) {
        Icon(
            painter = painterResource(R.drawable.ic_chat_with_session),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp),
            tint = ThemeColors.colorSlot32,
        )

    } else
        RemoteImage(
            filePath = item.topicIconUrl,
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Crop
        )

}
