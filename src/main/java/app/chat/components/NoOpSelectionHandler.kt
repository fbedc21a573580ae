/*
 * Selection callback that ignores both its flag and session id.
 */
package app.chat.components

val noOpSelectionCallback: (Boolean, Long) -> Unit = { _, _ -> }
