/*
 * Draws the topic's icon by loading iconLink through RemoteImage into a 24dp square, cropped to
 * fill; it shows no text, and the topic is fixed at construction.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ai.TopicInfo
import data.remote.RemoteImage

internal class ItemTextContent(
    private val item: TopicInfo
) {
    @Composable
    operator fun invoke() {
        RemoteImage(
            filePath = item.iconLink,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }
}
