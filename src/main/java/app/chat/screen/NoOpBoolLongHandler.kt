/*
 * Callback taking a flag and an id that ignores both.
 */
package app.chat.screen

val noOpBoolLongCallback: (Boolean, Long) -> Unit = { _, _ -> }
