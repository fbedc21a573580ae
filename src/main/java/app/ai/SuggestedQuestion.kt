package app.ai

/**
 * A ready-made question of a topic, with its canned answer when it has one. category is the name
 * of the topic it belongs to; demoTopic is the topic of the chat the home "Let's talk" card opens it in.
 */
data class SuggestedQuestion(
    val question: String = "",
    val id: String = "",
    val answer: String = "",
    val category: String = "",
    val demoTopic: String = ""
)
