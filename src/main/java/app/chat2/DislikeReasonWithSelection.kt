package app.chat2

/**
 * @param reason the reason supplied as Int
 */
data class DislikeReasonWithSelection(
    val reason: Int = 1, val isSelected: Boolean = false
)
