package app.navigation

import android.net.Uri
import androidx.navigation.NavController

// The navigate helpers of the routes declared in ChatNavGraph.kt, kept in their own file so that
// callers build while some route screens are still out of the build.

/**
 * topic is URL-encoded into the route, so a value containing '/', '?' or '&' arrives whole.
 */
fun NavController.navigateToChat(topic: String) {
    this.navigate("chat/${Uri.encode(topic)}")
}

fun NavController.navigateToChatBySession(sessionId: String) {
    // An empty id leaves the query off entirely rather than passing sessionId as an empty string.
    val route = if (sessionId.isEmpty()) {
        "chat_by_session"
    } else {
        "chat_by_session?sessionId=$sessionId"
    }

    this.navigate(route)
}

/**
 * Builds at most one route. The four checks are mutually exclusive, so at most one navigate runs.
 * demoTopic is never set here.
 */
fun NavController.navigateToChatWithParams(
    topic: String = "",
    questionId: String = "",
    remoteQuestion: String = "",
    remoteTopic: String = ""
) {
    // With everything empty except topic, the result is "chat/<topic>" with no query arguments.
    if(questionId.isEmpty() && remoteQuestion.isEmpty() && remoteTopic.isEmpty())
    {
        this.navigate("chat/${Uri.encode(topic)}")
    }
    if(questionId.isNotEmpty() && remoteQuestion.isEmpty() && remoteTopic.isEmpty())
    {
        this.navigate("chat/${Uri.encode(topic)}?questionId=${Uri.encode(questionId)}")
    }
    // For example, remoteQuestion="q" and topic="t" gives "chat/t?remoteQuestion=q".
    if(questionId.isEmpty() && remoteQuestion.isNotEmpty() && remoteTopic.isEmpty())
    {
        this.navigate("chat/${Uri.encode(topic)}?remoteQuestion=${Uri.encode(remoteQuestion)}")
    }
    // This branch is taken only when topic is empty, and it ignores questionId and remoteQuestion.
    // Any other combination, such as both questionId and remoteQuestion set, makes no navigation
    // call.
    if(topic.isEmpty() && remoteTopic.isNotEmpty())
    {
        this.navigate("chat/${Uri.encode(topic)}?remoteTopic=${Uri.encode(remoteTopic)}")
    }

}
