/*
 * Returns the topic JSON saved under the given settings key, or the bundled topics_questions.JSON
 * asset when that value is null or empty.
 */
package app.api

import analytics.session.AppUtils
import android.content.Context
import config.ConfigSource

class TopicsSource(val settings: ConfigSource, val context: Context) {
    fun loadTopicsJson(rkey: String): String {
        val savedTopicJson = settings.getString(rkey) ?: ""
        return savedTopicJson.ifEmpty {
            AppUtils.readAssetText(context, "topics_questions.JSON")
        }
    }
}
