/*
 * Session click callback that does nothing; the sample preview passes it.
 */
package app.chat.components

import app.chat2.SessionInfo

val noOpSessionCallback: (SessionInfo) -> Unit = {}
