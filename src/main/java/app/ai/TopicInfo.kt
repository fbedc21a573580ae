package app.ai

/**
 * A chat topic. realName is the topic's key (its default-language name, used in events and
 * sessions); name is the name shown in the current language. isLocal tells a topic read from the
 * bundled files from one read from remote config.
 */
data class TopicInfo(
    val name: String = "",
    val realName: String = "",
    val description: String = "",
    val iconLink: String = "",
    val color: String = "",
    val position: Int = 0,
    val demoQuestionsList: List<SuggestedQuestion> = emptyList(),
    val isLocal: Boolean = false
)
