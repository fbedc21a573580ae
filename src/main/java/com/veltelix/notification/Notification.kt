/*
 * Gson model for one daily notification: its hour and minute, the title and message shown, and the
 * string extras copied into the launch intent.
 */
package com.veltelix.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(
    @SerializedName("id")
    val id: String,
    @SerializedName("hour_of_day")
    val hourOfDay: Int,
    @SerializedName("min_of_hour")
    val minOfHour: Int? = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("extra")
    val extra: Map<String, String>? = null,
)
