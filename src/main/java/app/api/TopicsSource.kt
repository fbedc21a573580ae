package app.api

import analytics.session.AppUtils
import android.content.Context
import config.ConfigSource

class TopicsSource(private val config: ConfigSource, private val context: Context?) {
    fun loadTopicsJson(rkey: String?): String {
        val savedTopicJson = config.getString(rkey) ?: ""
        // A missing or empty saved value falls back to the bundled asset file.
        return savedTopicJson.ifEmpty {
            AppUtils.readAssetText(context, "topics_questions.JSON")
        }
    }
}
