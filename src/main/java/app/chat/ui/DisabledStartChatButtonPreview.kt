/*
 * Previews the start-chat button on a full-width black Surface whose content is
 * StartChatSingletons.previewContentLambda, which renders the enabled button.
 */
package app.chat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

val DisabledStartChatButtonPreview: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxWidth(1f),
        color = Color.Black,
        content = StartChatSingletons.previewContentLambda,
    )
}
