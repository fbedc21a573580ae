package app.util

import app.ai.ChatEngineType

/**
 * Names the app reports for its settings.
 */
object AppContextHolder {
    /** The AI level's name in analytics events: the model the level answers with. */
    fun levelName(engine: ChatEngineType): String = engine.modelName
}
