/*
 * Holds three dislike reasons, codes 1, 2 and 3, all unselected.
 */
package app.chat2

@JvmField
val defaultDislikeReasons: List<DislikeReasonWithSelection> = listOf(
    DislikeReasonWithSelection(reason = 1),
    DislikeReasonWithSelection(reason = 2),
    DislikeReasonWithSelection(reason = 3)
)
