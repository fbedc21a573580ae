package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ai.TopicInfo
import data.remote.RemoteImage

internal class ItemTextContent(
    private val item: TopicInfo
) {
    @Composable
    operator fun invoke() {
        // Draws only item.iconLink as a remote image; no topic text is rendered.
        RemoteImage(
            data = item.iconLink,
            modifier = androidx.compose.foundation.layout.g_2.m(Modifier, 24f),
            contentScale = s1.f_2.a_2.d
        )
    }
}
