/*
 * Tells whether a list entry is a session or a timestamp.
 */
package app.chat2

enum class SessionItemType {
    TIMESTAMP,
    SESSION
}
