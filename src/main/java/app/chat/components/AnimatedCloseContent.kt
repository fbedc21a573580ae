/*
 * Renders an icon button that hands the given session item to onClick on each tap.
 */
package app.chat.components

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.chat2.SessionInfo

@Composable
internal fun AnimatedCloseContent(
    onClick: (SessionInfo) -> Unit,
    item: SessionInfo,
) {
    IconButton(onClick = { onClick(item) }) {

    }
}
