/*
 * Renders the enabled start-chat button with a do-nothing click handler.
 */
package app.chat.ui

import androidx.compose.runtime.Composable

val EnabledStartChatButtonPreview: @Composable () -> Unit = {
    StartChatButton.render(isEnabled = true, onClick = NoOpAction)
}
