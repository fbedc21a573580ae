package feedback

import app.chat2.DislikeReasonWithSelection
import app.chat2.defaultDislikeReasons

/**
 * State of the dislike-feedback dialog held by DislikeFeedbackDialogViewModel: the reasons the user
 * can tick, none ticked at first.
 */
data class DislikeFeedbackState(
    val reasons: List<DislikeReasonWithSelection> = defaultDislikeReasons,
)
