/*
 * Persists the selected chat engine as its model name string in a preferences DataStore and reads
 * it back as a flow of Result<ChatEngine>. Saving goes through the context given to
 * saveToChatEnginePrefsStore, while reading uses the constructor's context, and both use
 * chatEngineKey. On each emission the wrapper maps the stored string back to an engine type. A
 * missing key yields an Error, and that includes the case where a read error was logged and
 * replaced by empty preferences.
 */
package app.datasource

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ai.ChatEngine
import app.ai.ChatEngineType.BABBAGE
import app.ai.ChatEngineType.CURIE
import app.ai.ChatEngineType.DAVINCI
import app.ai.ChatEngineType.GPT_3_5_TURBO
import app.ai.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class ChatEnginePreferencesDataSource(context: Context) {
    val chatEngineKey = stringPreferencesKey("chat_engine_type")

    val chatEnginePrefsFlow: Flow<Result<ChatEngine>> = ChatEnginePrefsFlow(
        context.chatEnginePrefsDataStore.data.catch { exception ->
            exception.printStackTrace()
            emit(emptyPreferences())
        }
    )

    suspend fun saveToChatEnginePrefsStore(
        context: Context,
        e: ChatEngine
    ): Result<Unit> {
        return try {
            context.chatEnginePrefsDataStore.edit {
                // Only the model name is stored, so reading has to map it back to an engine type
                // in the when below.
                it[chatEngineKey] = e.engine.modelName
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(message = "An error happened!")
        }
    }

    private inner class ChatEnginePrefsFlow(
        private val flow: Flow<Preferences>
    ) : Flow<Result<ChatEngine>> {
        override suspend fun collect(
            collector: FlowCollector<Result<ChatEngine>>
        ) {
            flow.collect { preferences ->

                val result = if (preferences[chatEngineKey] == null) {
                    Result.Error(message = "No chat engine!")
                } else {
                    val engineValue = preferences[chatEngineKey] ?: ""

                    // Any name other than the three listed falls back to CURIE, so an unrecognised
                    // stored string yields CURIE rather than an Error.
                    val engine = when (engineValue) {
                        "text-babbage-001" -> BABBAGE
                        "text-davinci-003" -> DAVINCI
                        "gpt-3.5-turbo" -> GPT_3_5_TURBO
                        else -> CURIE
                    }
                    Result.Success(ChatEngine(engine))
                }

                collector.emit(result)
            }
        }
    }
}
