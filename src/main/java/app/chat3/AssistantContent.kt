package app.chat3

import app.ai.Category
import app.ai.Language
import app.ai.Result
import kotlinx.coroutines.flow.Flow

/**
 * The assistant categories for each language the upstream reports.
 */
fun Flow<Result<Language>>.assistantContent(store: ConfigRepositoryImpl): Flow<List<Category>> =
    AssistantContentFlow(this, store)
