package app.ai

/**
 * Like state of an answer. label is the string stored with a saved message.
 */
enum class Feedback(val label: String) {
    LIKE("like"),
    DISLIKE("dislike"),
    UNDETERMINED("undetermined")
}
