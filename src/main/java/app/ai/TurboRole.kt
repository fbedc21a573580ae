package app.ai

/**
 * Author of a chat message. id is the Int kept in TurboMessage.role, label the role name sent in
 * the request.
 */
enum class TurboRole(val id: Int, val label: String) {
    SYSTEM(1, "system"),
    ASSISTANT(2, "assistant"),
    USER(3, "user");

    companion object {
        fun fromId(id: Int): TurboRole = values().find { it.id == id } ?: USER
    }
}
