/*
 * Holds three flags: whether the app was rated and whether two dialogs were shown.
 */
package com.open.chat.gbt.ai.domain.model

import androidx.annotation.Keep

@Keep
data class AdsPreferences(
    val isAppRated: Boolean,
    val isFeedbackDialogShown: Boolean,
    val isDiscountDialogShown: Boolean,
)
