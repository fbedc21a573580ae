/*
 * Ignores the TopicInfo; the preview passes it as onClickTopic.
 */
package app.mainscreen

import app.ai.TopicInfo

object NoOpTopicHandler : (TopicInfo) -> Unit {
    override operator fun invoke(it: TopicInfo) {}
}
