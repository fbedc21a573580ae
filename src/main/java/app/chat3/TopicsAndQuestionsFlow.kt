/*
 * Turns a flow of language results into a flow of topic lists. collect wraps the downstream
 * collector in TopicsFlowCollector and collects the upstream with it, so no work happens until
 * someone collects. For each language value, it reads the default topics file, plus the regional
 * file for other languages. It then sorts both by position, pairs them by index and emits one
 * list. Every emission reloads and reparses the files.
 */
package app.chat3

import app.ai.Language
import app.ai.Result
import app.ai.TopicInfo
import app.chat.model.ListTopicsDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import mapper.toTopicInfo

internal class TopicsAndQuestionsFlow(
    private val upstream: Flow<Result<Language>>,
    private val configRepository: ConfigRepositoryImpl
) : Flow<List<TopicInfo>> {
    override suspend fun collect(collector: FlowCollector<List<TopicInfo>>) {
        upstream.collect(TopicsFlowCollector(collector, configRepository))
    }

    class TopicsFlowCollector(
        private val collector: FlowCollector<List<TopicInfo>>,
        private val configRepository: ConfigRepositoryImpl
    ) : FlowCollector<Result<Language>> {
        override suspend fun emit(value: Result<Language>) {
            // An Error result is treated like English, so the default topics are still emitted.
            val assetPrefix = when (value) {
                is Result.Success -> when (value.data!!) {
                    Language.ENGLISH -> "topics"
                    Language.SPANISH -> "topics_es"
                    Language.PORTUGUESE -> "topics_pt"
                    Language.HINDI -> "topics_hi"
                    Language.KOREAN -> "topics_ko"
                    Language.JAPANESE -> "topics_ja"
                    else -> "topics"
                }
                is Result.Error -> "topics"
            }

            val englishTopicsContent = configRepository.appConfig.loadTopicsJson("topics")
            val englishTopicsDto = Json.decodeFromString(ListTopicsDto.serializer(), englishTopicsContent)
            val englishTopics = englishTopicsDto.topics.sortedWith(ConfigRepositoryImpl.FunctionComparator(TopicOrderComparator))
            val userTopics = mutableListOf<TopicInfo>()

            if (assetPrefix == "topics") {
                // Default topics: each topic keeps its own name
                englishTopics.forEach { source ->
                    userTopics.add(source.toTopicInfo(topicName = source.topicName, isLocal = false))
                }
            } else {
                // Other languages: regional topics, named after the default topic at the same index
                val regionalTopicsContent = configRepository.appConfig.loadTopicsJson(assetPrefix)
                val regionalTopicsDto = Json.decodeFromString(ListTopicsDto.serializer(), regionalTopicsContent)
                // Both lists are sorted by position before pairing, so matches follow position
                // rather than file order. Example: positions read as [2, 1] and [1, 2] both become
                // [1, 2], and the regional position-1 topic takes the default position-1 name.
                val regionalTopics = regionalTopicsDto.topics.sortedWith(ConfigRepositoryImpl.FunctionComparator(QuestionOrderComparator))

                // A regional list shorter than the default one throws here, and with no catch in
                // this class the exception leaves emit.
                englishTopics.forEachIndexed { index, source ->
                    userTopics.add(regionalTopics[index].toTopicInfo(topicName = source.topicName, isLocal = false))
                }
            }

            collector.emit(userTopics.toList())
        }
    }
}
