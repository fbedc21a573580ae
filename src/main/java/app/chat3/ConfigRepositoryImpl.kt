/*
 * Reads remote settings and bundled topic files through a TopicsSource and serves them as a
 * ChatStateStore. Each flag getter reads one settings key and falls back to a fixed default when
 * the key is absent. getItems builds a topic list once, while getEvents and getUpdates derive
 * flows from the SyncRepository's language flow. TopicsAndQuestionsFlow reaches appConfig through
 * this class and sorts with its FunctionComparator.
 */
package app.chat3

import app.ai.AlertNotiInfo
import app.ai.Language
import app.ai.TopicInfo
import app.api.TopicsSource
import app.chat.model.AlertNotiInfoDto
import app.chat.model.ListTopicsDto
import chat.domain.ChatStateStore
import chat.domain.SyncRepository
import kotlinx.coroutines.flow.catch
import kotlinx.serialization.json.Json
import mapper.toTopicInfo

class ConfigRepositoryImpl(
    val appConfig: TopicsSource,
    private val userModifiablePreferencesRepository: SyncRepository,
) : ChatStateStore {
    override fun isLoading(): Boolean =
        appConfig.settings.getBoolean("is_free") ?: false

    override fun isEnabled(): Boolean =
        appConfig.settings.getBoolean("use_language") ?: false

    /**
     * Unlike the other flags, a missing key here yields true.
     */
    override fun isReady(): Boolean =
        appConfig.settings.getBoolean("show_iap_before_home") ?: true

    /**
     * The stored Long is narrowed with toInt, so values outside Int range lose their high bits; a
     * missing key gives 0.
     */
    override fun getCount(): Int =
        appConfig.settings.getLong("daily_reward_mes")?.toInt() ?: 0

    override fun getConfig(): AlertNotiInfo {
            val jsonString = appConfig.settings.getString("alert_noti_info") ?: ""
            // An absent key and an empty value both lead to the built-in default, and a value that
            // fails to decode ends up with the same default.
            if (jsonString.isEmpty()) {
                return AlertNotiInfo(
                    item1 = "Love",
                    item2 = "Psychology",
                    iap = "aichat_sub_weekly"
                )
            }
            return try {
                Json.decodeFromString(AlertNotiInfoDto.serializer(), jsonString).toAlertNotiInfo()
            } catch (_: Exception) {
                AlertNotiInfo(
                    item1 = "Love",
                    item2 = "Psychology",
                    iap = "aichat_sub_weekly"
                )
            }
        }

    override fun isActive(): Boolean =
        appConfig.settings.getBoolean("save_context") ?: false

    override fun getItems(selectedLanguage: Language): List<TopicInfo> {
        // Languages without a listed asset fall back to the default file and then take the same
        // path as English.
        val assetPrefix = when (selectedLanguage) {
            Language.ENGLISH -> "topics"
            Language.SPANISH -> "topics_es"
            Language.PORTUGUESE -> "topics_pt"
            Language.HINDI -> "topics_hi"
            Language.KOREAN -> "topics_ko"
            Language.JAPANESE -> "topics_ja"
            else -> "topics"
        }

        return try {
            // Default topics supply the topic names
            val englishTopicsContent = appConfig.loadTopicsJson("topics")
            // The default file is always read, even for other languages, because it supplies the
            // topic names.
            val englishTopicsDto = Json.decodeFromString(ListTopicsDto.serializer(), englishTopicsContent)
            val englishTopics = englishTopicsDto.topics

            val topics = mutableListOf<TopicInfo>()

            if (assetPrefix == "topics") {
                // Default topics: each topic keeps its own name
                englishTopics.forEach { dto ->
                    topics.add(dto.toTopicInfo(topicName = dto.topicName, isLocal = true))
                }
            } else {
                // Other languages: load the regional topics
                val regionalTopicsContent = appConfig.loadTopicsJson(assetPrefix)
                val regionalTopicsDto = Json.decodeFromString(ListTopicsDto.serializer(), regionalTopicsContent)
                // Pairing is by index in file order, with no sorting, so the output has as many
                // entries as the default file. Example: 5 default and 5 Korean topics give 5
                // entries, each named after its default counterpart. If the Korean file had only
                // 4, index 4 throws and the catch returns an empty list. Extra regional entries
                // are dropped.
                val regionalTopics = regionalTopicsDto.topics

                // Combine: regional topics with the default topic names at the same index
                englishTopics.forEachIndexed { index, englishTopicDto ->
                    topics.add(
                        regionalTopics[index].toTopicInfo(
                            topicName = englishTopicDto.topicName,
                            isLocal = true,
                        ),
                    )
                }
            }
            // Entries here are marked isLocal = true, whereas TopicsAndQuestionsFlow marks its
            // entries false.
            topics.toList()
        } catch (_: Exception) {
            // A load or parse failure in either file, or a short regional list, yields an empty
            // list instead of an exception.
            emptyList()
        }
    }

    override fun reset() {
    }

    override fun getEvents() = userModifiablePreferencesRepository
            .getUiState()
            .assistantContent(this)
            .catch(AssistantContentErrorHandler())

    /**
     * Each language emission is rebuilt into a sorted topic list, and the empty catch ends the
     * flow quietly on the first exception.
     */
    override fun getUpdates() =
        TopicsAndQuestionsFlow(userModifiablePreferencesRepository.getUiState(), this)
            .catch { }

    /**
     * Wraps a plain (T, T) -> Int function as a Comparator so sortedWith can use the ordering
     * objects in this package.
     */
    internal class FunctionComparator<T>(
        private val function: (T, T) -> Int,
    ) : Comparator<T> {
        override fun compare(a: T, b: T): Int = function(a, b)
    }
}
