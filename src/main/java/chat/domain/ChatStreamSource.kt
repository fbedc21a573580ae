package chat.domain

import app.ai.Color
import app.ai.Result
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the stored theme and saves a new one.
 */
interface ChatStreamSource {
    fun getCurrentTheme(): Flow<Result<Color>>

    suspend fun streamChat(theme: Color): Result<Unit>
}
