package com.open.chat.gbt.ai.data.model

import androidx.annotation.Keep
import hn.q_2

/**
 * logProbs is the only nullable field, and finishedReason is declared non-null.
 */
@Keep
data class Choice(
    val text: String,
    val index: Int,
    @q_2(name = "logprobs")
    val logProbs: Int?,
    @q_2(name = "finished_reason")
    val finishedReason: String,
)
