package app.chat3

import android.content.Context
import app.ai.Color
import app.ai.Result
import app.datasource.ThemePreferencesDataSource
import chat.domain.ChatStreamSource

class StorageRepository(
    private val context: Context,
) : ChatStreamSource {
    private val storage = ThemePreferencesDataSource(context)

    /**
     * Persists the given mode via the theme store; getCurrentTheme observes the same store.
     */
    override suspend fun streamChat(theme: Color): Result<Unit> = storage.saveToThemePrefsStore(context, theme)

    override fun getCurrentTheme() = storage.prefsFlow
}
