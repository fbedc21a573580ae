/*
 * Holds the shared content lambdas so callers reference one stored instance.
 */
package app.chat.ui

object StartChatSingletons {
    val buttonContentLambda = StartChatCardContent
    val previewContentLambda = EnabledStartChatButtonPreview
}
