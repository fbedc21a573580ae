/*
 * Turns each language result from the upstream flow into a list of assistant categories. The
 * language picks a settings key, and the string stored under that key in the local config is
 * decoded from JSON. If that setting is missing or empty, the bundled asset is decoded instead.
 * Each upstream value yields exactly one emission, in upstream order.
 */
package app.chat3

import analytics.session.AppUtils
import app.ai.Category
import app.ai.Language
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AssistantContentFlow(
    private val upstream: Flow<Result<Language>>,
    private val localConfig: ConfigRepositoryImpl
) : Flow<List<Category>> {

    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        upstream.collect { language ->

            val key = when (language) {
                is Result.Success ->
                    when (language.data!!) {
                        // Any language not listed here, and any error result, uses the English
                        // key.
                        Language.SPANISH -> "assistant_es"
                        Language.PORTUGUESE -> "assistant_pt"
                        Language.HINDI -> "assistant_hi"
                        Language.KOREAN -> "assistant_ko"
                        Language.JAPANESE -> "assistant_ja"
                        else -> "assistant_en"
                    }
                is Result.Error -> "assistant_en"
            }

            // Fall back to the bundled asset when the config has no content for the key
            val content = (localConfig.appConfig.settings.getString(key) ?: "").ifEmpty {
                AppUtils.readAssetText(localConfig.appConfig.context, "assistant_content_list.JSON")
            }
            // Decoding is not caught here, so malformed JSON ends collection with an exception.
            val categories = Json.decodeFromString(
                ListSerializer(Category.serializer()),
                content
            )

            collector.emit(categories)
        }
    }
}
