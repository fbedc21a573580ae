/*
 * Holds the Slack settings for feedback delivery: a channel id, the user ids to tag and a bot
 * token, each with a default. Equality compares all three fields, and the list is compared element
 * by element in order.
 */
package feedback

internal class FeedbackConfiguration(
    val slackChannelId: String = "YOUR_SLACK_CHANNEL_ID",
    val taggedUserIds: List<String> = emptyList(),
    val slackToken: String = "YOUR_SLACK_BOT_TOKEN"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackConfiguration) return false
        if (slackChannelId != other.slackChannelId) return false
        if (taggedUserIds != other.taggedUserIds) return false
        return slackToken == other.slackToken
    }

    /**
     * Folds the three field hashes together with the multiplier 31, so configurations that are
     * equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = slackChannelId.hashCode()
        result = 31 * result + taggedUserIds.hashCode()
        result = 31 * result + slackToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackConfiguration(slackChannelId=$slackChannelId, taggedUserIds=$taggedUserIds, slackToken=$slackToken)"
    }
}
