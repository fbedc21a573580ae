/*
 * Immutable main-screen state; the defaults give an empty screen with no error and reload
 * disabled.
 */
package app.mainscreen

import app.ai.SuggestedQuestion
import app.ai.TopicInfo
import app.chat2.SessionInfo

data class MainScreenState(
    val randomSuggestedQuestion: SuggestedQuestion = SuggestedQuestion(),
    val isReloadRandomQuestionActivated: Boolean = false,
    val topicList: List<TopicInfo> = emptyList(),
    val sessionInfoList: List<SessionInfo> = emptyList(),
    val error: String? = null
)
