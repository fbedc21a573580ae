package app.ai

/**
 * Why an answer could not be shown: the conversation is over the model's token limit, the free
 * message quota is used up, or anything else. message is the error text the chat state carries
 * for it ("400", "excd_free_mess_lim").
 */
enum class ChatErrorType(val message: String) {
    EXCEED_MODEL_TOKENS_LIMIT("400"),
    EXCEED_FREE_MESS_LIMIT("excd_free_mess_lim"),
    OTHERS("others")
}
