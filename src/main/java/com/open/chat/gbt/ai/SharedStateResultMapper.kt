/*
 * Copies the state with currentLang taken from a Success result's data, or set to UNDETERMINED for
 * any other result, leaving the other fields unchanged.
 */
package com.open.chat.gbt.ai

import app.presentation.settings.SharedState
import app.ai.Language
import app.ai.Result

suspend fun SharedStateResultMapper(state: SharedState,result: Result<Language?>) = when (result) {
                                        is Result.Success -> state.copy(
                                            currentLang = result.data!!
                                        )
    else-> state.copy(currentLang = Language.UNDETERMINED)
                                    }
