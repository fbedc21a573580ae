package mapper

import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.chat.model.TopicDto

/**
 * topicName is the topic's key (its default-language name); the DTO's own name is the one shown.
 * Each demo question is filed under that key, which is also the topic the home "Let's talk" card opens it in.
 */
fun TopicDto.toTopicInfo(topicName: String, isLocal: Boolean): TopicInfo = TopicInfo(
    name = this.topicName,
    realName = topicName,
    description = description,
    iconLink = iconLink,
    position = position,
    demoQuestionsList = questions.map { SuggestedQuestion(question = it.question, id = it.id, category = topicName, demoTopic = topicName) },
    isLocal = isLocal,
)
