package feedback

/**
 * State of the dislike-feedback dialog held by DislikeFeedbackDialogViewModel. Its screens only
 * collect it; nothing reads a member yet, so it has none.
 */
class DislikeFeedbackState
