/*
 * Gson model for the stored JSON holding the list of daily notifications.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationConfig(
    @SerializedName("notifications")
    val notifications: List<Notification>
)
