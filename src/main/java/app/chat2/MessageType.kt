/*
 * Kinds of chat message, each carrying a lowercase string label.
 */
package app.chat2

enum class MessageType(val label: String) {
    SENT("sent"),
    RECEIVED("received"),
    TIMESTAMP("timestamp")
}
