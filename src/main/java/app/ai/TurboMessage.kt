package app.ai

/**
 * One chat message; role holds a TurboRole id (3 user, 2 assistant).
 */
data class TurboMessage(val role: Int, val content: String)
