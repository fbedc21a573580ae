/*
 * String callback that discards its argument.
 */
package app.chat.screen

val noOpStringCallback: (String) -> Unit = {}
