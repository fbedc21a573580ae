package chat.domain

import app.ai.Color
import app.ai.Result
import app.datasource.ThemePrefsFlow

/**
 * Exposes the stream state flow and a processing step that takes an optional color.
 */
interface ChatStreamSource {
    val streamState: ThemePrefsFlow?

    suspend fun processStream(color: Color?): Result<Unit>
}
