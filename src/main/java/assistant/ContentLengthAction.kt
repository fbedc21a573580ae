/*
 * Binds one length option to a selection callback for later invocation.
 */
package assistant

import app.chat2.TextLength

internal fun contentLengthAction(
    onSelected: (TextLength) -> Unit,
    option: TextLength
): () -> Unit {
    return { onSelected(option) }
}
