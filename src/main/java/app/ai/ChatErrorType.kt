package app.ai

/**
 * Why an answer could not be shown: the conversation is over the model's token limit, the free
 * message quota is used up, or anything else.
 */
enum class ChatErrorType {
    EXCEED_MODEL_TOKENS_LIMIT,
    EXCEED_FREE_MESS_LIMIT,
    OTHERS
}
