/*
 * Logs a successful new-member purchase through the activity under the monthly-subscription label.
 */
package com.open.chat.gbt.ai

import android.content.Context

internal suspend fun monthlySubscriptionCoroutine(
    activity: MainActivity,
    context: Context,
) {
    activity.settingsProvider.value
    activity.logNewMemberSuccessfulPurchaseInfo(context, "aichat_sub_monthly_new_member")
}
